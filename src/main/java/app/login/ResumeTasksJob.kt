/*
 * Resumes download tasks by delegating to TrackListFetcher.resumeTasks.
 */
package app.login

import app.download.TrackListFetcher

/**
 * 恢复任务的 Job
 */
class ResumeTasksJob {
    suspend fun run() {
        TrackListFetcher.resumeTasks()
    }
}
