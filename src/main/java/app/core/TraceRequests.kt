package app.core

import app.log.Logger
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** The status and body text of a blocking GET. */
class TraceResponse(val code: Int, private val text: String?) {
    fun isSuccessful(): Boolean = code in 200..299
    fun body(): ResponseBody? = text?.toResponseBody()
    override fun toString() = "TraceResponse(code=$code)"
}

/**
 * Blocking GET of the trace config list, on EventBuilder's shared client. A request that can't
 * be made is answered with code 0, so the trace goes on with the URLs it already has.
 */
fun blockingGet(url: String): TraceResponse = try {
    EventBuilder.httpClient.newCall(Request.Builder().url(url).build()).execute().use { TraceResponse(it.code, it.body?.string()) }
} catch (e: Exception) {
    Logger.error("request failed: $url", e)
    TraceResponse(0, null)
}

/** Blocking GET of the usertrace getconfig answer. */
fun blockingGetTraceConfig(url: String): TraceResponse = blockingGet(url)
