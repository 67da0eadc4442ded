/*
 * Coroutine body that asks the queue to start its next task.
 */
package app.download2

class StartNextTaskJob(private val queue: ConvertQueue) {
    suspend fun invokeSuspend() {
        queue.startNextTask(null)
    }
}
