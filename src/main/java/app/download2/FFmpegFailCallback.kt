package app.download2

import app.log.Logger

/**
 * Cancellation handler for a failed resume; it only logs.
 */
object FFmpegFailCallback : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger.error("FFmpegKit fail.")
    }
}
