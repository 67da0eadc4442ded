/*
 * Connects FFmpegKit's callbacks to a suspended coroutine. The session-complete callback resumes
 * it with true or false based on the return code. The log callback can resume it earlier with
 * true. Each resume is guarded by isActive, so whichever signal comes first decides the result.
 */
package app.download2

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.LogCallback
import com.arthenica.ffmpegkit.ReturnCode
import app.log.Logger
import kotlinx.coroutines.CancellableContinuation

class FFmpegCallbacks(private val continuation: CancellableContinuation<Boolean>) : FFmpegSessionCompleteCallback, LogCallback {
    override fun apply(session: FFmpegSession) {
        if (ReturnCode.isSuccess(session.returnCode)) {
            Logger.info("FFmpegKit success")
            if (continuation.isActive) {
                // The second argument runs only if the coroutine is cancelled while it is being
                // resumed.
                continuation.resume(true, FFmpegSuccessCallback)
            }
        } else {
            Logger.error("FFmpegKit fail: ${session.failStackTrace}")
            if (continuation.isActive) {
                continuation.resume(false, FFmpegFailCallback)
            }
        }
    }

    override fun apply(line: Log) {
        val msg = line.message
        Logger.info("FFmpegKit log: $msg")
        // the final statistics line means the output has been written
        if ("muxing overhead" in msg && continuation.isActive) {
            continuation.resume(true, FFmpegMuxingCallback)
        }


    }
}
