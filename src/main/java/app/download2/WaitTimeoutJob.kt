package app.download2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class WaitTimeoutJob(
    private val stateRef: Ref.ObjectRef<DownloadTask?>,
    private val queue: ConvertQueue
) {
    suspend fun invokeSuspend() {
        // With no task, no urls, or no 6030 entry, the job moves straight to the next task.
        stateRef.element?.let { task ->
            task.errorCodes.let { urls ->
                if (urls.contains(6030)) {
                    // WebView methods run on the main thread; the wait itself stays on the queue's thread.
                    withContext(Dispatchers.Main) { queue.webView?.loadUrl(task.uri) }
                    val checkStartTime = System.currentTimeMillis()
                    delay(1000L)
                    // Poll once per second until the page has reloaded or three minutes have passed
                    while (System.currentTimeMillis() - checkStartTime < 180000L && withContext(Dispatchers.Main) { queue.webView?.progress ?: 100 } < 100) {
                        delay(1000L)
                    }
                }
            }
        }
        // Reached on every path, after the wait or without one.
        queue.startNextTask(null)
    }
}
