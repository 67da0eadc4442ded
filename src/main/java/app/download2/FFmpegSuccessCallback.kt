package app.download2

import app.log.Logger

/**
 * Cancellation handler for a successful resume; it ignores the cause and logs.
 */
object FFmpegSuccessCallback : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger.info("FFmpegKit success.")
    }
}
