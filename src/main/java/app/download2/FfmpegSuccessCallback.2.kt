package app.download2

import app.log.Logger

internal object FfmpegSuccessCallback : (Throwable) -> Unit {

    /**
     * Ignores the throwable it receives and always logs the same success line.
     */
    override fun invoke(throwable: Throwable): Unit {
        Logger.info("FFmpegKit success.")
    }
}
