// Placeholder (see placeholders/README.md) for the download task, joined in issue 7: only the
// members that TrackListFetcher's pause and resume, StateCollector's notification branch and
// TrackLongClickListener's task branch name.
package app.download2

abstract class DownloadTask(val taskId: String) {
    private var state = TaskState.WAITING
    val status: TaskState get() = state
    var aborted = false
    var retryCount = 0
    val errorCodes = mutableListOf<Int>()
    var overwrite = false

    fun setStatus(status: TaskState) {
        state = status
    }

    fun abort() {
        aborted = true
    }
}
