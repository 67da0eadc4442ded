package app.net

import com.dalvirex.android.utils.HttpUtil

/**
 * POSTs [data] as JSON to "<base>/<path>" with the bearer [token], trying each of [baseUrls] in
 * turn until one answers with success; gives the last result.
 */
suspend fun postWithFallback(data: Any, path: String, token: String, baseUrls: List<String>): HttpUtil.Result {
    var result: HttpUtil.Result = HttpUtil.Result.Error(IllegalArgumentException("no base url"))
    for (base in baseUrls) {
        result = PostRequest(data, "$base/$path", token).execute()
        if (result is HttpUtil.Result.Success) break
    }
    return result
}
