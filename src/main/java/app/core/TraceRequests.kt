package app.core

import okhttp3.Request
import okhttp3.Response

/** Blocking GET of the trace config list, on EventBuilder's shared client. */
fun InterceptedRequestTask(url: String): Response =
    EventBuilder.httpClient.newCall(Request.Builder().url(url).build()).execute()

/** Blocking GET of the usertrace getconfig answer. */
fun ProgressTask(url: String): Response = InterceptedRequestTask(url)
