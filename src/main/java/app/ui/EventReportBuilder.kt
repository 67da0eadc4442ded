package app.ui

import android.content.Context
import android.os.Bundle
import app.core.EventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Trace event types the home tab sends. */
object BuildEvent {
    const val exportFail = "EXPORT_FAIL"
}

/** A trace event of [type]; props fills its content and send posts it. */
class EventReportBuilder(private val context: Context, private val type: String) {
    private val content = Bundle()

    fun props(block: Bundle.() -> Unit) = apply { content.block() }

    /** Sends the event as every trace is sent: cached for a later start when the post fails. */
    fun send() {
        val event = JSONObject().put("type", type)
            .put("content", JSONObject().apply { content.keySet().forEach { put(it, content.getString(it)) } })
        CoroutineScope(Dispatchers.IO).launch {
            if (!EventBuilder.postEvent(context, event)) EventBuilder.cacheEvent(context, event)
        }
    }
}

fun Context.EventReportBuilder(type: String) = EventReportBuilder(applicationContext, type)
