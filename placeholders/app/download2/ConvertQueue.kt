// Placeholder (see placeholders/README.md) for the download queue, joined in issue 7: only the
// members that TrackListFetcher, the home tab and the playlist dialog name. Until then tasks are
// only listed, not run.
package app.download2

import app.scripts.WebViewBridge

class ConvertQueue {
    @Volatile
    var webOperator: WebViewBridge? = null
    val taskList = mutableListOf<DownloadTask>()

    suspend fun startNextTask(previous: Any?) {}

    suspend fun runTasks(newTasks: List<DownloadTask>?) {
        newTasks?.let { taskList.addAll(it) }
    }
}
