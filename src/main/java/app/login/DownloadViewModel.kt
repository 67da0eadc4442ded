package app.login

import androidx.lifecycle.ViewModel
import app.download.TrackListFetcher
import app.download2.DownloadTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The download tab's view of TrackListFetcher's queue. */
class DownloadViewModel : ViewModel() {
    /** The tasks the tab lists (narrowed by its search). */
    val queuedTasks: StateFlow<ArrayList<DownloadTask>> get() = TrackListFetcher.taskManager.queuedTasksState
    val overviewFlow: Flow<ArrayList<DownloadTask>> get() = queuedTasks
    /** Each running task's progress by taskId. */
    val downloadingState: Flow<Map<String, Int>> get() = TrackListFetcher.taskManager.taskProgressState
    /** Paused-all or not: the rows are redrawn on each change. */
    val pausedState: Flow<Boolean> get() = TrackListFetcher.pausedState
    val tasks: StateFlow<List<DownloadTask>> get() = TrackListFetcher.taskManager.tasks

    /** Resume all. */
    suspend fun resumeAll() = ResumeTasksJob().run()
}
