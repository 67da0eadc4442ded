/*
 * Pauses download tasks by calling TrackListFetcher.pauseTasks with null.
 */
package app.login

import app.download.TrackListFetcher

/**
 * 暂停任务的 Job
 */
class PauseTasksJob {
    suspend fun run() {
        TrackListFetcher.pauseTasks(null)
    }
}
