package app.login

import android.content.Context
import app.net.AppInfo
import app.net.DpUtils
import k7.d1_2
import k7.n0_2
import k7.p0_2
import k7.r0_2
import k7.t0_2
import k7.w0_2
import k7.z0_2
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
    suspend fun upload(): Result<Unit> = try {
        val file = if (attachLogs) DpUtils.getLogFile(context) else null

        // The limit is 5 * 1024 * 1024 bytes, so an oversized log fails before any request is
        // built.
        if (file != null && file.length() > 5_242_880L) {
            return Result.failure(Exception("File too large (>5MB)"))
        }

        // 构造参数
        val builder = p0_2()
        builder.c(t0_2.FORM)
        builder.a("app_detail_name", "${AppInfo.getAppTitle(context.packageName)} Android")
        builder.a("app_id", "1")
        builder.a("uid", AppInfo.getDeviceId(context))
        // A missing user name is sent as an empty field.
        builder.a("user_name", userName ?: "")
        builder.a("desc", description)
        builder.a("email", email)
        builder.a("os_type", "android")
        builder.a("app_version", AppInfo.getVersionName(context))
        if (file != null) {
            val fileName = file.name
            val fileBody = d1_2.a(file, n0_2.a("application/zip"))
            builder.c.add(r0_2.b("upload1", fileName, fileBody))
        }

        val client = w0_2()
        val post = z0_2()
        post.h(url)
        post.f(builder.b())
        val request = post.b()

        // 启动进度轮询协程（模拟平滑进度）
        val progressJob = scope.launch {
            var p = 0
            // Fake progress climbs by 5 every 200 ms and stops at 95, about 3.8 s, so 100 is
            // reported only after the call returns.
            while (p < 95) {
                delay(200)
                p += 5
                onProgress(p)
            }
        }

        // 执行上传
        val response = client.a(request).e()

        // Stop the ticks before reporting 100.
        progressJob.cancel()
        onProgress(100)

        // The log is removed whatever the HTTP status, but kept if the call throws.
        file?.delete()

        if (response.B()) Result.success(Unit)
        else Result.failure(Exception("HTTP ${response.d}"))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
