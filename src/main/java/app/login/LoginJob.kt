package app.login

/**
 * 登录Job：执行登录流程。
 */
class LoginJob(
    val reportViewModel: ReportViewModel,
    val id: String,
    val key: String,
    val apiVersion: String,
    val manifestVersion: String,
    val deviceId: String,
    val useManifestMode: Boolean,
) {
    suspend fun run() {
        // Code and result are reset first, so observers do not see a previous run's outcome.
        reportViewModel.mutableCode.value = 0
        reportViewModel.mutableResult.value = null

        try {
            val reporter = ReportCallback(10, reportViewModel)
            val runResult = reportViewModel.runInIo(
                context = reportViewModel.appContext,
                id = id,
                apiVersion = apiVersion,
                manifestVersion = manifestVersion,
                deviceId = deviceId,
                useManifestMode = useManifestMode,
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
            // Exceptions thrown by runInIo itself end up in the same result flow as failed
            // results.
            reportViewModel.mutableResult.value = Result.failure(exception)
        }
    }
}
