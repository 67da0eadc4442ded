/*
 * Posts the queue-start event held in payloadRef and caches it when the post reports failure.
 */
package app.download2

import app.core.AppConfig
import app.core.EventBuilder
import app.log.Logger
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class UploadTraceQueueJob(private val payloadRef: Ref.ObjectRef<JSONObject>) {
    suspend fun invokeSuspend() {
        // element is read again when caching, so that call sees any later reassignment.
        val sent = EventBuilder.postEvent(AppConfig.appContext, payloadRef.element)
        Logger.i("UploadTrace queue start sent: $sent")
        if (!sent) {
            EventBuilder.cacheEvent(AppConfig.appContext, payloadRef.element)
        }
    }
}
