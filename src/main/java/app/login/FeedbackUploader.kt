/*
 * Sends user feedback as a multipart form POST, with device and app details and an optional log
 * file, and returns the outcome as a Result. While the blocking call runs, a coroutine in the
 * caller's scope reports fake progress. That coroutine is cancelled when the call returns or
 * throws, and then 100 is reported.
 */
package app.login

import android.content.Context
import app.net.AppInfo
import app.net.DpUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// ─── Upload helper ────────────────────────────────────────────────────────────

class FeedbackUploader(
    private val scope: CoroutineScope,
    private val attachLogs: Boolean,
    private val context: Context,
    private val userName: String?,
    private val description: String,
    private val email: String,
    private val url: String,
    private val onProgress: (Int) -> Unit
) {
    suspend fun upload(): Result<Unit> { return try {
        val file = if (attachLogs) DpUtils.getLogFile(context) else null

        // 5_242_880 bytes is 5 × 1024 × 1024, so a larger log is refused before any request is
        // built.
        if (file != null && file.length() > 5_242_880L) {
            return Result.failure(Exception("File too large (>5MB)"))
        }

        // 构造参数
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("app_detail_name", "${AppInfo.getAppTitle(context.packageName)} Android")
        builder.addFormDataPart("app_id", "1")
        // If the device id is null, !! throws and the outer catch returns that as a failed Result.
        builder.addFormDataPart("uid", AppInfo.getDeviceId(context)!!)
        builder.addFormDataPart("user_name", userName ?: "")
        builder.addFormDataPart("desc", description)
        builder.addFormDataPart("email", email)
        builder.addFormDataPart("os_type", "android")
        builder.addFormDataPart("app_version", AppInfo.getVersionName(context))
        if (file != null) {
            val fileName = file.name
            val fileBody = file.asRequestBody("application/zip".toMediaType())
            builder.addPart(MultipartBody.Part.createFormData("upload1", fileName, fileBody))
        }

        val client = OkHttpClient()
        val post = Request.Builder()
        post.url(url)
        post.post(builder.build())
        val request = post.build()

        // 启动进度轮询协程（模拟平滑进度）
        val progressJob = scope.launch {
            var p = 0
            // Ticks every 200 ms through 5, 10 … 95, so the simulated value peaks at 95 after
            // about 3.8 s.
            while (p < 95) {
                delay(200)
                p += 5
                onProgress(p)
            }
        }

        // 执行上传. The ticks stop before 100 is reported, and when the call throws too.
        val response = try { client.newCall(request).execute() } finally { progressJob.cancel() }

        onProgress(100)

        // Runs once a response arrives, whatever its status, but a call that throws leaves the
        // file in place.
        file?.delete()

        // use closes the response on both the success and the failure branch.
        response.use { if (it.isSuccessful) Result.success(Unit) else Result.failure(Exception("HTTP ${it.code}")) }
    } catch (e: Exception) {
        Result.failure(e)
    } }
}
