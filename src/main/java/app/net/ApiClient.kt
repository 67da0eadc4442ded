package app.net

import app.core.AppConfig
import com.dalvirex.android.utils.HttpUtil
import com.google.gson.Gson
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

/** JSON API calls: every answer becomes an [HttpUtil.Result]. */
object ApiClient {
    val gson = Gson()
    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    private val client by lazy { ValueSupplier() as OkHttpClient }

    fun createClient(): OkHttpClient {
        val trustManager = SystemTrustManager()
        val ssl = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
        return OkHttpClient.Builder()
            .addInterceptor(ConnectionCloseInterceptor())
            .sslSocketFactory(ssl.socketFactory, trustManager)
            .build()
    }

    /** A 2xx answer is Success with its body text; any other status is an Error. */
    fun executeRequest(request: Request): HttpUtil.Result =
        client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (response.isSuccessful) HttpUtil.Result.Success(body)
            else HttpUtil.Result.Error(Exception("HTTP ${response.code}: $body"))
        }

    /** Blocking GET of [url]. */
    @JvmStatic
    fun get(url: String): Any? = executeRequest(Request.Builder().url(url).build())

    /** Posts [platform] and [language] to "<AppConfig.apiUrl>/account-info" with the bearer [token]. */
    suspend fun getAccountInfo(token: String, platform: String, language: String): Result<String> =
        when (val result = PostRequest(mapOf("platform" to platform, "language" to language),
            "${AppConfig.apiUrl}/account-info", token).execute()) {
            is HttpUtil.Result.Success -> Result.success(result.data)
            is HttpUtil.Result.Error -> Result.failure(result.exception)
        }
}
