/*
 * Sends one conversion-end event JSON, and caches it for a later attempt when postEvent returns
 * false.
 */
package app.download2

import app.core.AppConfig
import app.core.EventBuilder
import org.json.JSONObject
import app.log.Logger

class ConvertEndUploader(
    private val json: JSONObject
) {
    suspend operator fun invoke() {
        val sent = EventBuilder.postEvent(AppConfig.appContext, json)
        Logger.info("UploadTrace convertEnd sent: $sent")
        // This works like the start uploader: a sent event is never cached.
        if (!sent) EventBuilder.cacheEvent(AppConfig.appContext, json)
    }
}
