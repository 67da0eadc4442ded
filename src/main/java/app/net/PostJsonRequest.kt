package app.net

import app.log.Logger

import com.dalvirex.android.utils.HttpUtil

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Sends [data] as a JSON POST body to [url], with an optional bearer [token].
 * A [JSONObject] is sent as is; other objects are serialized.
 */
class PostJsonRequest(val data: Any, val url: String, val token: String?) {
    /**
     * Any exception, including a null JSON string, is
     * returned as an error result instead of being thrown.
     */
    suspend fun execute(): ApiResult =
        try {
            // A JSONObject is sent as its own toString() text rather than passed through the
            // serializer, which would not produce the same JSON.
            val jsonStr = if (data is JSONObject) data.toString() else ApiClient.gson.toJson(data)
            Logger.info("POST Request: $url\nData: $jsonStr")
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.post(jsonStr!!.toRequestBody(ApiClient.JSON_MEDIA_TYPE))
            // The header is added only for a non-null token, so an empty token still sends "Bearer
            // ".
            if (token != null) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
            val request = requestBuilder.build()
            ApiClient.executeRequest(request)
        } catch (e: Exception) {
            HttpUtil.Result.Error(e)
        }
}
