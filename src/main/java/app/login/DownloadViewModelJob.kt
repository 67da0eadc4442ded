package app.login

import kotlinx.coroutines.CoroutineScope

/** The download tab's queue jobs: 0 pause all, 1 resume all, 2 drop the marked tasks, else filter by arg. */
class DownloadViewModelJob(private val kind: Int, private val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> PauseTasksJob().run()
            1 -> ResumeTasksJob().run()
            2 -> RemoveMarkedTasksJob().run()
            else -> FilterItemsJob(arg as String?).run()
        }
    }
}
