/*
 * Downloads one track's audio, converts it with FFmpegKit, tags it and saves it to the download
 * folder or to a user-chosen document tree, all inside one task object. execute() gets a media URL
 * from the WebView bridge, downloads it to a file and passes that file to processTask().
 * processTask() builds the ffmpeg command and the output path from stored preferences, runs the
 * encode, copies the result into a custom tree when one is set, and reports through the
 * ConvertQueue listener. abort() may be called at any time: its aborted flag is polled by the
 * download loops, and the stored ffmpeg session is cancelled if it is running. onStartFailed()
 * turns an exception into an error code and a retry state.
 */
package app.download2

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import com.dalvirex.android.backend.PathInfo
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import okhttp3.Request
import okhttp3.ResponseBody
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import org.json.JSONTokener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.core.AccountType
import app.core.AppConfig
import app.core.AudioFormat
import app.core.OutputQuality
import app.core.Strings
import app.net.AppInfo
import app.scripts.WebViewBridge
import app.log.Logger

/**
 * Holds one track's metadata plus mutable task state; name and playlistName are truncated in place
 * by processTask, and errorCodes collects one code per finished or failed attempt.
 */
class DownloadTask(
    val taskId: String,
    val id: String,
    var name: String,
    val uri: String,
    val album: SpotifyAlbum,
    var playlistName: String?,
    var artists: List<SpotifyArtist>,
    var status: TaskState,
    var trackIndex: Int,
    val timestamp: Long,
    val image: String,
    var trackNumber: String?,
    var discNumber: String?,
    var releaseDate: String?,
    var selectionMode: Boolean,
    var selected: Boolean,
    var retryCount: Int,
    var aborted: Boolean,
    val errorCodes: MutableList<Int>
) {
    /**
     * Fixed to FREE, so the ORIGINAL output branch in processTask always takes the 128k bitrate.
     */
    protected val quality = AccountType.FREE
    /**
     * Passed as the directory type to getExternalFilesDir both when the cover is saved and when it
     * is deleted, so both calls resolve the same covers folder.
     */
    private val placeholder = ""
    var listener: ConvertQueue? = null
    /**
     * Single source of progress: the progress property reads and writes it, and progressFlow
     * exposes it read-only to observers.
     */
    internal val progressState = MutableStateFlow(0)
    val progressFlow: StateFlow<Int> = progressState.asStateFlow()
    var progress: Int
        get() = progressState.value
        set(value) { progressState.value = value }
    var job: Job? = null
    /**
     * Set when processTask starts the encode, so abort() and coroutine cancellation can reach the
     * running ffmpeg session.
     */
    internal var ffmpegCall: FFmpegSession? = null

    /**
     * Marks the task paused and aborted before notifying the listener; because status is already
     * PAUSED, a later onStartFailed for the same failure does not report it a second time.
     */
    fun abort() {
        job?.cancel()
        status = TaskState.PAUSED
        aborted = true

        ffmpegCall?.let { call ->
            if (call.state == SessionState.RUNNING) {
                FFmpegKit.cancel(call.sessionId)
            }
        }

        progressState.value = 0

        Logger.info("Task aborted: $taskId")

        // The listener is told of the abort through the failure path, with a fixed "Task aborted"
        // throwable.
        listener?.failTask(taskId, Throwable("Task aborted"))
    }

    /** Asks the page for the track's media URL, downloads it and converts it. */
    suspend fun execute(bridge: WebViewBridge) {
        // The bridge reply is parsed as a JSON value; a null reply, a non-string value or an empty
        // string all end in the same exception.
        val mediaUrl = bridge.run("media", id)?.let { JSONTokener(it).nextValue() as? String }
            ?.takeIf { it.isNotEmpty() } ?: throw Exception("no media url for $id")
        // DownloadToFile can fill this reference with the partially written file even when it
        // returns null, which lets the abort branch below remove it.
        val fileRef = Ref.ObjectRef<File?>()
        val file = withContext(Dispatchers.IO) {
            DownloadToFile(Request.Builder().url(mediaUrl).build(), fileRef, taskId, this@DownloadTask, true)()
        }
        // The partial file is removed only when the task was aborted; the exception is thrown in
        // both cases, so processTask never sees a missing file.
        if (file == null) {
            if (aborted) onStop(fileRef.element)
            throw Exception("download failed: $mediaUrl")
        }
        // The input path is quoted and ends with a space so the metadata arguments appended later
        // stay separate tokens.
        processTask("-i \"${file.absolutePath}\" ", file.absolutePath)
    }

    /** Drops the partial download of an aborted task. */
    private fun onStop(partial: File?) {
        partial?.delete()
    }

    /**
     * Backslashes become slashes before quotes are escaped, so the backslashes added for quotes
     * are not rewritten; for example a"b\c becomes a\"b/c.
     */
    private fun escapeMetadata(value: String): String {
        return value
            .replace("\\", "/")
            .replace("\"", "\\\"")
            .replace("\n", " ")
    }


    /**
     * Replaces characters not allowed in file names, swaps straight apostrophes for a typographic
     * quote and strips trailing spaces and dots; for example " My:Song. " becomes "My_Song".
     */
    internal fun sanitizeFileName(raw: String): String {
        return raw.trim()
            .replace(Regex("[\\\\/:*?\"<>|]"), "_")
            .replace(Regex("'"), "‘")
            .replace(Regex("[\\s.]+$"), "")
    }

    /**
     * Assembles the ffmpeg command and output path, runs the encode, copies into a custom tree
     * when configured, deletes temporary files and completes the task; any failure is thrown to
     * the caller.
     */
    suspend fun processTask(
        inputArgs: String,
        inputPath: String
    ) {
        val prefs = AppConfig.getAppContext()
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val MAX_PATH_LENGTH = 100
        // Truncates the task's own name field, so the shortened title is also what later appears
        // in metadata and file names.
        if (name.length > MAX_PATH_LENGTH) name = name.take(MAX_PATH_LENGTH)
        if (!playlistName.isNullOrEmpty() && playlistName!!.length > MAX_PATH_LENGTH) {
            playlistName = playlistName!!.take(MAX_PATH_LENGTH)
        }
        // AudioFormat.valueOf throws if the stored value is not a known format name.
        val saveFormat =
            AudioFormat.valueOf(prefs.getString("saveFormat", AudioFormat.ORIGINAL.name) ?: "ORIGINAL")
        val pathOptionName = prefs.getString("pathOption", "Playlist") ?: "Playlist"

        // Null or blank artist names are skipped; two artists give "A & B".
        val artistNames = artists
            .mapNotNull { it.name?.takeIf { it.isNotBlank() } }
            .joinToString(" & ")
        var inputCommand = inputArgs
        // Embed the cover art as an attached picture, except for WAV output
        if (!(image.isEmpty() || image == "null" || saveFormat == AudioFormat.WAV)) {
            val tempInputPath = downloadFile(image, id, false)
            // downloadFile returns null on a general error and "-1" when the disk is full; either
            // way the encode runs without a cover.
            if (tempInputPath != null && tempInputPath != "-1") {
                // Takes audio from the first input and the cover from the second as an attached
                // picture stream.
                inputCommand += " -i $tempInputPath -map 0:a -map 1:v -disposition:v attached_pic -c:v copy -pix_fmt yuv420p "
            }
        }
        // Each tag is written only when its value is non-empty, and every value goes through
        // escapeMetadata because it sits inside double quotes.
        val ffmpegCommand = buildString {
            append(inputCommand)
            if (name.isNotEmpty()) append("-metadata title=\"${escapeMetadata(name)}\" ")
            if (!album.name.isNullOrEmpty()) append("-metadata album=\"${escapeMetadata(album.name!!)}\" ")
            if (artistNames.isNotEmpty()) append("-metadata artist=\"${escapeMetadata(artistNames)}\" ")
            if (!trackNumber.isNullOrEmpty()) append("-metadata track=\"${escapeMetadata(trackNumber!!)}\" ")
            if (!discNumber.isNullOrEmpty()) append("-metadata disc=\"${escapeMetadata(discNumber!!)}\" ")
            if (!releaseDate.isNullOrEmpty()) append("-metadata date=\"${escapeMetadata(releaseDate!!)}\" ")
        }
        // Used only for the temporary encode name next to the input when a custom tree is set.
        val safeTitle = name.trimEnd('.')
        fun getMimeType(format: AudioFormat): String = when (format) {
            AudioFormat.MP3 -> "audio/mpeg"
            AudioFormat.AAC, AudioFormat.ORIGINAL -> "audio/mp4"
            AudioFormat.FLAC -> "audio/flac"
            AudioFormat.WAV -> "audio/wav"
        }

        fun buildFullFFmpegCommand(outputPath: String): String {
            return when (saveFormat) {
                AudioFormat.MP3, AudioFormat.AAC -> {
                    // The 256k fallback applies only when the preference is absent; a stored value
                    // that is not an OutputQuality name makes valueOf throw.
                    val bitrate = prefs.getString("outputQualityKB", "Kbps256")
                        ?.let { OutputQuality.valueOf(it).bitrate } ?: "256k"
                    val codec = if (saveFormat == AudioFormat.MP3) "libmp3lame" else "aac"
                    """$ffmpegCommand -c:a $codec -b:a $bitrate -y "$outputPath""""
                }

                AudioFormat.ORIGINAL -> {   // quality: AccountType
                    val bitrate = when (quality) {
                        AccountType.FREE -> "128k"
                        AccountType.PREMIUM -> "256k"
                    }
                    """$ffmpegCommand -c:a copy -b:a $bitrate -y "$outputPath""""
                }

                AudioFormat.FLAC -> {
                    // Any stored value other than "Bit16", including the default "Bit24", selects
                    // 32-bit samples.
                    val bit = when (prefs.getString("outputQualityBIT", "Bit24")) {
                        "Bit16" -> "s16"
                        else -> "s32"
                    }
                    """$ffmpegCommand -c:a flac -sample_fmt $bit -y "$outputPath""""
                }

                AudioFormat.WAV -> {
                    // As for FLAC, only "Bit16" gives 16-bit PCM; every other value gives 24-bit.
                    val bit = when (prefs.getString("outputQualityBIT", "Bit24")) {
                        "Bit16" -> "pcm_s16le"
                        else -> "pcm_s24le"
                    }
                    """$ffmpegCommand -c:a $bit -y "$outputPath""""
                }
            }
        }

        val appName = AppConfig.getAppContext().getString(Strings.app_name)
        val externalUri = prefs.getString("custom_save_uri", null)
        var outputFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            appName
        )

        if (!outputFile.exists()) outputFile.mkdirs()
        // The path counts as custom exactly when a tree URI string is stored in the preferences.
        val pathInfo: PathInfo = externalUri?.let { PathInfo(outputFile, Uri.parse(externalUri), true) }
            ?: PathInfo(outputFile, null, false)

        // Default saves go under Downloads/<app name>; custom saves resolve the tree URI to a file
        // path and add the app title below it.
        fun getSafeBasePath(pathInfo: PathInfo): String {
            return if (!pathInfo.isCustom) {
                pathInfo.file.toString()
            } else {
                val pathManager = StoragePathManager(AppConfig.getAppContext())
                val realPath = pathManager.uriToFile(pathInfo.uri!!).toString()
                "$realPath/${AppInfo.getAppTitle(AppConfig.getAppContext().packageName)}"
            }
        }

        // Picks one or two folder levels from the path option; empty names are dropped, "None"
        // gives no folder, and an unknown option falls back to the playlist folder.
        val pathSegments = when (pathOptionName) {
            "Playlist" -> listOfNotNull(playlistName?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) })

            "Artist" -> listOfNotNull(artistNames.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) })

            "Album" -> listOfNotNull(album.name?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) })

            "Playlist/Artist" -> listOfNotNull(playlistName?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) },
                artistNames.takeIf { it.isNotEmpty() }?.let { sanitizeFileName(it) })

            "Artist/Album" -> listOfNotNull(artistNames.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) },
                album.name?.takeIf { it.isNotEmpty() }?.let { sanitizeFileName(it) })

            "Album/Artist" -> listOfNotNull(album.name?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) },
                artistNames.takeIf { it.isNotEmpty() }?.let { sanitizeFileName(it) })

            "Playlist/Album" -> listOfNotNull(playlistName?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) },
                album.name?.takeIf { it.isNotEmpty() }?.let { sanitizeFileName(it) })

            "None" -> emptyList()
            else -> listOfNotNull(playlistName?.takeIf { it.isNotEmpty() }
                ?.let { sanitizeFileName(it) })
        }
        val folderPath = pathSegments.joinToString("/")

        var safeTitle2 = sanitizeFileName(name)
        val ext = sanitizeFileName(saveFormat.extension)

        // Keeps the title short enough that title, dot and extension fit in the 100-character
        // limit; with extension "mp3" the title may have at most 96 characters.
        val maxBaseLength = MAX_PATH_LENGTH - 1 - ext.length

        safeTitle2 = if (safeTitle2.length > maxBaseLength) {
            safeTitle2.take(maxBaseLength)
        } else {
            safeTitle2
        }

        val fileName = "$safeTitle2.$ext"

        // Blank segments are dropped, and any segment longer than 100 characters keeps only its
        // last 100 characters.
        val subdirs = folderPath.split("/")
            .filter { it.isNotBlank() }
            .joinToString("/") { segment ->
                if (segment.length > MAX_PATH_LENGTH) segment.takeLast(MAX_PATH_LENGTH) else segment
            }

        // The folder part is cut from the front to fit next to the file name; a 40-character file
        // name leaves the last 199 characters of the folders.
        val maxDirLength = 239 - fileName.length
        val path = if (subdirs.length > maxDirLength) {
            subdirs.takeLast(maxDirLength)
        } else subdirs

        val absPath = "${getSafeBasePath(pathInfo)}/${path}/${fileName}"

        outputFile = File(absPath)

        val baseName = outputFile.nameWithoutExtension
        val ext2 = outputFile.extension
        var counter = 1

        // Adds a numeric suffix until the name is free, always starting from the original base
        // name: if Song.mp3 exists the next names tried are Song_1.mp3 and then Song_2.mp3, never
        // Song_1_2.mp3.
        while (outputFile.exists()) {
            val newName = "${baseName}_$counter.$ext2"
            outputFile = File(outputFile.parent, newName)
            counter++
        }

        val outputPath = outputFile.absolutePath
        outputFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
        // Defaults to the resolved target; it changes only when the encode must first be written
        // to a temporary location.
        var finalOutputPath = outputPath

        // With a custom tree on Android 11+, encode next to the input and copy into the tree afterwards
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val appName = AppConfig.getAppContext().getString(Strings.app_name)
            val externalUri = AppConfig.getAppContext()
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("custom_save_uri", null)

            val baseDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                appName
            )
            if (!baseDir.exists()) baseDir.mkdirs()

            val pathInfo =
                externalUri?.let { PathInfo(baseDir, Uri.parse(externalUri), true) }
                    ?: PathInfo(baseDir, null, false)

            if (pathInfo.uri != null) {
                // The encode goes beside the downloaded input, while outputPath still supplies the
                // file name used in the tree and the path sent to the listener.
                finalOutputPath = File(inputPath).parent + "/" + sanitizeFileName(safeTitle) + "." + saveFormat.extension
            }
        }

        val command = buildFullFFmpegCommand(finalOutputPath)
        Logger.info("ffmpegCommand :$command")
        // Suspends until FFmpegKit's completion callback reports whether the return code was
        // success; cancelling the coroutine also cancels the session.
        val rc = suspendCancellableCoroutine<Boolean> { continuation ->
            ffmpegCall = FFmpegKit.executeAsync(
                command,
                { session -> continuation.resume(ReturnCode.isSuccess(session.returnCode)) },
                { },
                ConversionProgressListener(this)
            )

            continuation.invokeOnCancellation { ffmpegCall?.let { call -> FFmpegKit.cancel(call.sessionId) } }
        }
        Logger.info("ffmpegRsult :$rc")
        // The cover downloaded for the encode is no longer needed.
        File(AppConfig.getAppContext().getExternalFilesDir(placeholder), "covers/$id").delete()
        // The cover is deleted before this check, so it is removed whether or not the encode
        // succeeded.
        if (!rc) {
            throw Exception("FFmpegKit fail")
        }
        var treepath: Uri? = null
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val appName = AppConfig.getAppContext().getString(Strings.app_name)
            val externalUri = AppConfig.getAppContext()
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("custom_save_uri", null)

            val baseDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                appName
            )
            if (!baseDir.exists()) baseDir.mkdirs()

            val pathInfo =
                externalUri?.let { PathInfo(baseDir, Uri.parse(externalUri), true) }
                    ?: PathInfo(baseDir, null, false)

            // Creates the file at <app title>/<folder path>/<output name> in the tree and copies
            // the encoded file into it; a missing file, a null stream or any copy exception ends
            // in the throw below.
            if (pathInfo.uri != null) {
                val sourceFile = File(finalOutputPath)
                val destDir = "${AppInfo.getAppTitle(AppConfig.getAppContext().packageName)}/$folderPath"
                val outputName = File(outputPath).name
                val treeFilePath = if (destDir.isNotBlank()) "$destDir/$outputName" else outputName
                val file = StoragePathManager(AppConfig.getAppContext())
                    .createFile(treeFilePath, getMimeType(saveFormat))
                treepath = file?.uri?.let { uri ->
                    try {
                        AppConfig.getAppContext().contentResolver.openOutputStream(uri, "w")
                            ?.use { outputStream ->
                                FileInputStream(sourceFile).use { inputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                                uri
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: throw Exception("copy into the save folder failed: $treeFilePath")
                Logger.info("treepath :$treepath")
                // The temporary encode is removed only after the copy into the tree succeeded.
                if (sourceFile.exists()) sourceFile.delete()
            }
        }
        val inputFile = File(inputPath)
        // The downloaded source is deleted only on success; on an earlier throw it stays on disk.
        if (inputFile.exists()) inputFile.delete()
        progressState.value = 100
        status = TaskState.COMPLETED
        errorCodes.add(0)
        // treepath is null unless the file was copied into a custom tree.
        listener?.completeTask(taskId, outputPath, treepath)
    }

    /**
     * Saves the URL's body under covers/<fileName> and returns its path; a non-success response
     * fails the Response.Success cast, which the catch turns into null.
     */
    suspend fun downloadFile(url: String, fileName: String, disab: Boolean): String? {
        val data = Request.Builder().url(url).build()
        return try {
            val outputFile = withContext(Dispatchers.IO) {
                val tempDir = File(
                    AppConfig.getAppContext().getExternalFilesDir(placeholder),
                    "covers"
                )
                if (!tempDir.exists()) tempDir.mkdirs()
                val file = File(tempDir, fileName)
                val response = (DownloadRequestRunner().getInstance().execute(data)
                        as Response.Success<ResponseBody>).data
                val buffer = ByteArray(64 * 42 * 24)
                var read: Int
                response.byteStream().use { inputStream: InputStream ->
                    file.outputStream().use { fileOutputStream ->
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            // The aborted flag is checked between reads, so an abort removes the
                            // partial file and ends the copy within one buffer.
                            if (aborted) {
                                file.delete()
                                throw Exception("Task aborted")
                            }
                            fileOutputStream.write(buffer, 0, read)
                        }
                    }
                }
                file
            }
            return outputFile.toString()
        } catch (e: Exception) {
            Logger.error("downloadFile fail:$e")
            // Only an out-of-space write error is reported as "-1"; every other failure returns
            // null.
            return if (e.message?.contains("write failed: ENOSPC") == true)  "-1" else  null
        }

    }

    /**
     * Records an error code for a failed attempt and decides whether it may be retried; retryCount
     * is only read here.
     */
    fun onStartFailed(e: Exception) {
        Logger.error("start fail:$e")
        val message = e.toString()
        val error = if (!aborted) {
            // The first errorMap key contained in the exception text, case-insensitive, picks the
            // code; 6000 is used when none matches, and 6003 whenever the task was aborted.
            ErrorCodes.errorMap.entries
                .firstOrNull { message.contains(it.key, ignoreCase = true) }
                ?.value ?: 6000
        } else 6003
        errorCodes.add(error)
        if (status != TaskState.PAUSED) {
            // With retryCount 0 or 1 the task goes back to WAITING; from 2 on it is FAILED.
            status = if (retryCount < 2) TaskState.WAITING else TaskState.FAILED
            listener?.failTask(taskId, e)
        }
    }
}
