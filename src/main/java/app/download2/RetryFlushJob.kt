package app.download2

class RetryFlushJob(private val viewModel: ConvertQueue) {
    suspend fun invokeSuspend() {
        // Hands control back to the queue so its next pending task can start.
        viewModel.startNextTask(null)
    }
}
