package app.net

import app.log.Logger

import com.dalvirex.android.utils.`HttpUtil$Result$Error`

import k7.d1_2
import k7.z0_2

/** Sends [data], serialized to JSON, as a POST body to [url], with an optional bearer [token]. */
class PostRequest(val data: Any, val url: String, val token: String?) {
    /**
     * Any exception, including a null JSON string or a result that is not an ApiResult, is
     * returned as an error result instead of being thrown.
     */
    suspend fun execute(): ApiResult =
        try {
            val jsonStr = ApiClient.gson.f(data)
            Logger.info("POST Request: $url\nData: $jsonStr")
            val requestBuilder = z0_2()
            requestBuilder.h(url)
            requestBuilder.f(d1_2.b(jsonStr!!, ApiClient.JSON_MEDIA_TYPE))
            // The header is added only for a non-null token, so an empty token still sends "Bearer
            // ".
            if (token != null) {
                requestBuilder.a("Authorization", "Bearer $token")
            }
            val request = requestBuilder.b()
            ApiClient.executeRequest(request) as ApiResult
        } catch (e: Exception) {
            `HttpUtil$Result$Error`(e)
        }
}
