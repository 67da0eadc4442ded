// Placeholder (see placeholders/README.md) for the download task, written in issue 7.
// StateCollector and TrackLongClickListener's task branch read these.
package app.download2

open class DownloadTask {
    var status = TaskStatus.WAITING
    var overwrite = false
    val taskId = ""
}
