package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The feedback upload's state: [progress] is the upload progress (0 to 100), [result] the outcome,
 * null until an upload ends.
 */
class ReportViewModel(context: Context) : ViewModel() {
    val appContext: Context = context.applicationContext

    val mutableProgress = MutableStateFlow(0)
    val progress: StateFlow<Int> = mutableProgress

    val mutableResult = MutableStateFlow<Result<Unit>?>(null)
    val result: StateFlow<Result<Unit>?> = mutableResult

    suspend fun uploadFeedback(url: String, pkg: String, appVersion: String, email: String, desc: String, attachLog: Boolean) =
        FeedbackUploadJob(this, url, pkg, appVersion, email, desc, attachLog).run()

    /** The upload, off the main thread; the uploader reads the app version itself. */
    suspend fun uploadInIo(context: Context, url: String, appVersion: String, email: String, description: String,
                           attachLogs: Boolean, reporter: (Int) -> Unit): Result<*> =
        withContext(Dispatchers.IO) {
            FeedbackUploader(this, attachLogs, context, null, description, email, url, reporter).upload()
        }
}
