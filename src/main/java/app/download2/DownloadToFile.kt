/*
 * Streams an HTTP response body into a named file under the app's external files directory. It
 * records that file in a shared reference and can map byte progress onto the task's progress
 * state. The request runs synchronously with OkHttp's execute inside the suspend call. It returns
 * null on an HTTP error, a missing directory or an abort. Otherwise it returns the reference's
 * file.
 */
package app.download2

import app.core.AppConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class DownloadToFile(
    private val request: Request,
    private val fileRef: Ref.ObjectRef<File?>,
    private val fileName: String,
    private val task: DownloadTask,
    private val reportProgress: Boolean
) {
    suspend operator fun invoke(): File? {
        OkHttpClient().newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) return null
            var written = 0L
            // If the body is missing, the method returns whatever file the reference already holds
            // and writes nothing to disk.
            val total = resp.body?.contentLength() ?: return fileRef.element
            (resp.body?.source()?.inputStream()
                ?: return fileRef.element)
                .use { input ->
                    val outDir = AppConfig.appContext.getExternalFilesDir(null) ?: return null
                    val outFile = File(outDir, fileName)
                    // The reference is set before any write, so the caller can see the partial
                    // file even when a later abort returns null.
                    fileRef.element = outFile
                    FileOutputStream(outFile).use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var bytes = input.read(buffer)
                        while (bytes != -1) {
                            output.write(buffer, 0, bytes)
                            written += bytes
                            // Abort is checked only after each chunk is written, so the chunk read
                            // just before an abort is already on disk.
                            if (task.aborted) return null
                            // Progress maps bytes onto 18..80. For example, half of the bytes
                            // gives 0.5 * 62 + 18 = 49, and all of them gives 80.
                            // An unknown length (-1) reports no progress.
                            if (reportProgress && total > 0) {
                                // download progress occupies the 18..80 range
                                task.progressState.value =
                                    (written / total.toFloat() * 62).toInt() + 18
                            }
                            // A read of -1 means end of stream and ends the loop; the file then
                            // closes before the reference is returned.
                            bytes = input.read(buffer)
                        }
                    }
                }
        }
        return fileRef.element
    }
}
