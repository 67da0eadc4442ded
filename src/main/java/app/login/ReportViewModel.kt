package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The feedback upload's state: [code] is the upload progress (0 to 100), [result] the outcome,
 * null until an upload ends.
 */
class ReportViewModel(context: Context) : ViewModel() {
    val appContext: Context = context.applicationContext

    val mutableCode = MutableStateFlow(0)
    val code: StateFlow<Int> = mutableCode

    val mutableResult = MutableStateFlow<Result<Unit>?>(null)
    val result: StateFlow<Result<Unit>?> = mutableResult

    suspend fun toActivateAccount(url: String, pkg: String, appVersion: String, email: String, desc: String, attachLog: Boolean) =
        LoginJob(this, url, pkg, appVersion, email, desc, attachLog).run()

    /**
     * The upload, off the main thread. LoginJob names the arguments: id is the url,
     * manifestVersion the email, deviceId the details, useManifestMode the log switch; the
     * uploader reads the app version itself.
     */
    suspend fun runInIo(context: Context, id: String, apiVersion: String, manifestVersion: String, deviceId: String,
                        useManifestMode: Boolean, reporter: (Int) -> Unit): Result<*> =
        withContext(Dispatchers.IO) {
            FeedbackUploader(this, useManifestMode, context, null, deviceId, manifestVersion, id, reporter).upload()
        }
}
