/*
 * Serves a DownloadTask as a one-argument callback. Kind 0 receives a Throwable and cancels the
 * task's FFmpeg session only while it is still running. Any other kind sanitizes a String folder
 * name and returns the result.
 */
package app.download2

/**
 * CancelOrLookupHandler returns a String or Unit and takes Any?
 *
 */
object CancelOrLookupHandler {

    class CancelOrLookupHandler(
        private val owner: DownloadTask,
        private val kind: Int,
    ) : (Any?) -> Any? {

        override fun invoke(value: Any?): Any? {
            when (this.kind) {
                0 -> {
                    value as Throwable
                    val activeFFmpeg = this.owner.ffmpegCall
                    if (activeFFmpeg != null && activeFFmpeg.state == com.arthenica.ffmpegkit.SessionState.RUNNING) {
                        com.arthenica.ffmpegkit.FFmpegKit.cancel(activeFFmpeg.sessionId)
                    }
                }
                else -> {
                    val albumFolder = value as String
                    return this.owner.sanitizeFileName(albumFolder)
                }
            }
            // The cancel branch gives the caller no value.
            return Unit
        }
    }
}
