package app.download2

import app.ffmpeg.CompleteCallback
import app.ffmpeg.ConvertSession
import app.ffmpeg.LogLine
import app.ffmpeg.LogListener
import app.ffmpeg.ResultCodes
import app.log.Logger
import kotlinx.coroutines.CancellableContinuation

class FFmpegCallbacks(continuation: CancellableContinuation<Boolean>) : CompleteCallback, LogListener {
    private val continuation: CancellableContinuation<Boolean> = continuation
    /**
     * A non-success return code resumes with false.
     */
    override fun onComplete(session: ConvertSession) {
        if (ResultCodes.isSuccess(session.returnCode)) {
            Logger.info("FFmpegKit success")
            // The isActive check skips resuming when onLog has already resumed the continuation on
            // the muxing line.
            if (continuation.isActive) {
                continuation.resume(true, FFmpegSuccessCallback)
            }
        } else {
            Logger.error("FFmpegKit fail: ${session.failureMessage}")
            if (continuation.isActive) {
                continuation.resume(false, FFmpegFailCallback)
            }
        }
    }

    override fun onLog(line: LogLine) {
        val msg = line.message
        Logger.info("FFmpegKit log: $msg")
        // the final statistics line means the output has been written
        if ("muxing overhead" in msg){
            continuation.resume(true, FFmpegMuxingCallback)
        }


    }
}
