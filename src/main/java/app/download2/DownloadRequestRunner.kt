package app.download2

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** A download's answer: the body of a 2xx response, else the HTTP status. */
sealed class Response<out T> {
    class Success<T>(val data: T) : Response<T>()
    class Error(val code: Int) : Response<Nothing>()
}

/** Runs a download request for DownloadTask. */
class DownloadRequestRunner {
    fun getInstance(): DownloadRequestRunner = this

    fun execute(request: Request): Response<ResponseBody> {
        val response = OkHttpClient().newCall(request).execute()
        return if (response.isSuccessful) Response.Success(response.body!!) else Response.Error(response.code)
    }
}
