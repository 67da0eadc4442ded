package app.login

/**
 * 反馈上传Job：执行反馈上传流程。
 */
class FeedbackUploadJob(
    val reportViewModel: ReportViewModel,
    val url: String,
    val packageName: String,
    val appVersion: String,
    val email: String,
    val description: String,
    val attachLogs: Boolean,
) {
    suspend fun run() {
        // Progress and result are reset first, so observers do not see a previous run's outcome.
        reportViewModel.mutableProgress.value = 0
        reportViewModel.mutableResult.value = null

        try {
            val reporter = ReportCallback(10, reportViewModel)
            val runResult = reportViewModel.uploadInIo(
                context = reportViewModel.appContext,
                url = url,
                appVersion = appVersion,
                email = email,
                description = description,
                attachLogs = attachLogs,
                reporter = reporter
            )

            if (runResult.isSuccess) {
                reportViewModel.mutableResult.value = Result.success(Unit)
            } else {
                val exception = runResult.exceptionOrNull()
                // A failed Result with no exception still becomes a failure, carrying "Unknown
                // error".
                reportViewModel.mutableResult.value =
                    Result.failure(exception ?: Exception("Unknown error"))
            }
        } catch (exception: Exception) {
            // Exceptions thrown by uploadInIo itself end up in the same result flow as failed
            // results.
            reportViewModel.mutableResult.value = Result.failure(exception)
        }
    }
}
