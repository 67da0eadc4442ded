package app.download2

class CollectProgressJob(
    private val task: DownloadTask,
    private val queue: ConvertQueue
) {
    suspend fun invokeSuspend() {
        // Suspends until progressFlow completes, writing each emitted value into the queue's
        // progress map for this task.
        task.progressFlow.collect(
            ProgressOrLoginCollector(0, queue, task)
        )
    }
}
