/*
 * Posts a trace event and, when postEvent reports it was not sent, caches the body through the
 * application context.
 */
package app.ui

import app.core.AppConfig
import app.core.EventBuilder
import app.log.Logger
import org.json.JSONObject

internal suspend fun WebViewFragment.traceUpload(body: JSONObject) {
    val sent = EventBuilder.postEvent(requireContext(), body)
    Logger.d("UploadTrace parse sent: $sent")
    if (!sent) EventBuilder.cacheEvent(AppConfig.appContext, body)
}
