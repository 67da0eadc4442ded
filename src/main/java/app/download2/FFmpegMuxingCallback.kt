package app.download2

import app.log.Logger

/** The cancellation handler of the resume on ffmpeg's final "muxing overhead" line. */
object FFmpegMuxingCallback : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        Logger.info("FFmpegKit muxing done.")
    }
}
