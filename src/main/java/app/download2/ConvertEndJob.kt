/*
 * Posts a convert-end event payload and caches the payload when the post reports failure.
 */
package app.download2

import android.content.Context
import app.core.AppConfig
import app.core.EventBuilder
import app.log.Logger
import org.json.JSONObject

class ConvertEndJob(
    private val context: Context,
    private val payload: JSONObject
) {
    suspend fun invokeSuspend() {
        val sent = EventBuilder.postEvent(context, payload)
        Logger.i("UploadTrace convertEnd sent: $sent")
        if (!sent) {
            // Caching uses the app-wide context, not the context given for posting.
            EventBuilder.cacheEvent(AppConfig.appContext, payload)
        }
    }
}
