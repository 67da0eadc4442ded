// Placeholder (see placeholders/README.md) for the download queue, joined in issue 7: only the
// members that TrackListFetcher and the home tab name. Until then nothing is queued.
package app.download2

import app.scripts.WebViewBridge

class ConvertQueue {
    @Volatile
    var webOperator: WebViewBridge? = null
    val taskList = mutableListOf<DownloadTask>()

    suspend fun startNextTask(previous: Any?) {}
}
