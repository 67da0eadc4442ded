package app.download2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.Strings
import app.log.Logger
import com.dalvirex.android.backend.PathCheckResult
import com.dalvirex.android.backend.PathInfo
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the chosen save location in prefs. "custom_save_uri" is the active choice and
 * "last_valid_path" is the last one that passed validateSavePath.
 */
class StoragePathManager(
    val context: Context,
) {

    val appName = context.getString(Strings.app_name)

    val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * Both deferreds are replaced before each launch and completed by ActivityResultHandler.
     */
    var permissionResult: CompletableDeferred<Boolean>? = null
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    var folderPickResult: CompletableDeferred<Boolean>? = null
    lateinit var folderPickerLauncher: ActivityResultLauncher<Uri?>

    /** The save location last resolved. */
    val savePath = MutableStateFlow<PathInfo?>(null)

    /**
     * Validates that path to which we want to download is valid before we start a download.
     *
     * @return PathCheckResult
     */
    fun validateSavePath(): PathCheckResult {
        val pathInfo = resolveSaveLocation()
        val saveDirectoryUri = pathInfo.uri
        val prefs = this.prefs

        return if (saveDirectoryUri != null) {
            val saveDirectoryFile =
                DocumentFile.fromTreeUri(this.context, saveDirectoryUri)

            if ((saveDirectoryFile?.let { (it.isDirectory && it.canWrite()) } == true)) {
                // Test if we can write into this folder
                val checkFile =
                    try {
                        // The timestamp in the name keeps repeated probes from colliding with
                        // earlier leftovers.
                        saveDirectoryFile.createFile("text/plain", "temp_check_" + System.currentTimeMillis())

                    } catch (exception: Exception) {
                        null
                    }

                if (checkFile == null) {
                    revertToLastValidPath()

                    PathCheckResult.InaccessibleDirectory

                } else {

                    // Create stream to file
                    try {
                        // A null stream skips the write without failing the check.
                        this.context.contentResolver.openOutputStream(checkFile.uri)
                            ?.use { outputStream -> outputStream.write("test".toByteArray()) }

                    } catch (exception: Exception) {

                        revertToLastValidPath()
                        return PathCheckResult.InaccessibleDirectory

                    } finally {
                        // Attempt to delete
                        checkFile.delete()
                    }

                    val freeSpaceMB =
                        try {
                            // Measured on the folder's own volume, as uriToFile maps it: for
                            // example, "primary:Music/Songs" maps to "<external storage>/Music/Songs"
                            // and "1234-5678:Music" to "/storage/1234-5678/Music". An id with no
                            // colon maps to the external storage root.
                            val testFile = uriToFile(saveDirectoryUri) ?: Environment.getExternalStorageDirectory()

                            getAvailableMegabytes(testFile)

                        } catch (exception: Exception) {
                            Logger.error("getAvailableMB Exception "
                                + saveDirectoryUri
                                + " "
                                + exception
                            )

                            // A fallback of 100 passes the check below, so a failed measurement
                            // never blocks a download.
                            100L
                        }

                    // Below 100 MB fails: 99 is rejected and 100 is accepted.
                    if (freeSpaceMB < 100) {
                        this.revertToLastValidPath()

                        PathCheckResult.InvalidDiskSpace(saveDirectoryUri.toString(), freeSpaceMB)

                    } else {
                        // Records the current choice as the fallback that later reverts return to.
                        prefs.edit()
                            .putString("last_valid_path", prefs.getString("custom_save_uri", null))
                            .apply()

                        PathCheckResult.Success
                    }
                }
            } else {
                this.revertToLastValidPath()

                PathCheckResult.InaccessibleDirectory
            }
        } else {
            // This branch is used when no custom URI is stored.
            val saveDirectoryFile = pathInfo.file

            if (saveDirectoryFile != null) {
                try {
                    // Test if we can write into this folder
                    val checkFile = File(saveDirectoryFile, ".test.tmp")
                    checkFile.writeText("test")
                    checkFile.delete()

                } catch (exception: Exception) {
                    this.revertToLastValidPath()

                    return PathCheckResult.InaccessibleDirectory
                }

                val freeSpaceMB = getAvailableMegabytes(saveDirectoryFile)

                return if (freeSpaceMB < 100) {
                    // The reported value comes from a second measurement, so it can differ from
                    // the one compared.
                    val freeSpaceMB2 = getAvailableMegabytes(saveDirectoryFile)

                    this.revertToLastValidPath()

                    PathCheckResult.InvalidDiskSpace(saveDirectoryFile.absolutePath, freeSpaceMB2)

                } else {
                    prefs.edit()
                        .putString("last_valid_path", prefs.getString("custom_save_uri", null))
                        .apply()

                    PathCheckResult.Success
                }
            } else {
                return PathCheckResult.InaccessibleDirectory
            }
        }
    }

    /**
     * Creates an output file at the specified full path, reusing directories that already exist.
     * For example, if you pass "Artist Name/Album Name/Track Name.opus", an output file is created
     * at <desired save path>/Artist Name/Album Name/Track Name.opus.
     *
     * @param fullPath
     * @param mimeType [String]
     * @return [DocumentFile]?
     */
    fun createFile(
        fullPath: String,
        mimeType: String = "application/octet-stream",
    ): DocumentFile? {
        // Returns null when no custom URI is stored; the default folder is never used here.
        val saveDirectoryUri = this.resolveSaveLocation().uri
            ?: return null

        var directoryDocument = DocumentFile.fromTreeUri(this.context, saveDirectoryUri)
            ?: return null

        // Empty segments are dropped, so "A//B/t.opus" and "A/B/t.opus" give the same result.
        val segments = fullPath.split("/").filter { it.isNotEmpty() }
        if (segments.isEmpty())
            return null

        val fileName = segments.last()
        val directorySegments = segments.dropLast(1)

        // Navigate or create the directory structure
        directorySegments.forEach { directoryName ->

            val subdirectory = directoryDocument.listFiles()
                .firstOrNull { directoryName == it.name }

            // An existing entry is reused only when it is a directory; otherwise a new directory is
            // created. A failed creation aborts with null.
            directoryDocument = subdirectory?.let { if (it.isDirectory) it else null }
                ?: directoryDocument.createDirectory(directoryName)

                ?: return null
        }
        // Create the final file
        return directoryDocument.createFile(mimeType, fileName)
    }

    /**
     * Resolves a file system [File] for the given [Uri], or null if it cannot be resolved.
     */
    fun uriToFile(
        uri: Uri,
    ): File? {
        var outputFile: File? = null

        // File URIs map straight to their path.
        if (uri.scheme.equals("file", ignoreCase = true)) {
            val path = uri.path
                ?: return null

            return File(path)

        } else if (DocumentsContract.isTreeUri(uri)) {

            if (DocumentsContract.isTreeUri(uri)) {
                val docId = DocumentsContract.getTreeDocumentId(uri)
                val split = docId.split(":")
                val type = split.getOrNull(0)      // e.g. "primary"
                val path = split.getOrNull(1)      // e.g. "Music/MyFolder"

                if (path != null) {
                    // "primary" maps to the external storage root, and any other volume id maps to
                    // "/storage/<type>/<path>". A tree id without a colon yields null.
                    outputFile = if (type.equals("primary", ignoreCase = true)) {
                        val basePath = Environment.getExternalStorageDirectory().toString() + "/"

                        File("$basePath$path")

                    } else {
                        File("/storage/$type/$path")
                    }
                }
            }
        } else if (uri.scheme.equals("content", ignoreCase = true)) {

            if (DocumentsContract.isDocumentUri(this.context, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split.getOrNull(0)      // e.g. "primary"
                val path = split.getOrNull(1)      // e.g. "Music/MyFolder"

                // A "raw:" id carries an absolute path after the prefix.
                outputFile = when {
                    (type == "primary") && (path != null) ->
                        File("${Environment.getExternalStorageDirectory()}/$path")

                    (type != null) && type.startsWith("raw") ->
                        File(docId.removePrefix("raw:"))

                    (type != null) && (path != null) ->
                        File("/storage/$type/$path")

                    else ->
                        null
                }
            } else {
                // Other content URIs fall back to the DATA column. An empty cursor or any
                // exception leaves the result null.
                val projection = arrayOf(MediaStore.Images.Media.DATA)

                // Legacy
                try {
                    this.context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                        if (cursor.moveToFirst())
                            outputFile = File(cursor.getString(columnIndex))
                    }
                } catch (exception: Exception) {
                }
            }
        }

        return outputFile
    }

    /**
     * Registers APIs for ActivityResult from launcher.
     *
     * @param caller [ActivityResultCaller]
     */
    fun registerLaunchers(
        caller: ActivityResultCaller,
    ) {
        // Kinds 0 and 1 must match the branches in ActivityResultHandler. This must run before
        // either request method, because both launchers are lateinit.
        this.folderPickerLauncher = caller.registerForActivityResult(
            ActivityResultContracts.OpenDocumentTree(),
            ActivityResultHandler.ActivityResultHandler(this, 0),
        )
        this.permissionLauncher = caller.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultHandler.ActivityResultHandler(this, 1),
        )
    }

    /**
     * Requests folder access.
     *
     * @return Boolean
     */
    suspend fun requestFolderAccess(
    ): Boolean {
        // A fresh deferred is created before launching, so only this call's await receives the
        // result.
        this.folderPickResult = CompletableDeferred()
        this.folderPickerLauncher.launch(
            null,
        )
        // A missing or false result counts as denied.
        return this.folderPickResult?.await() == true
    }

    /**
     * Opens the picker at [path] and stores the folder chosen.
     */
    fun requestDirectoryAccess(path: String) {
        this.folderPickerLauncher.launch(Uri.fromFile(File(path)))
    }

    /**
     * Opens the system page that grants this app access to all files.
     */
    fun manageExternalStorage(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }

    /**
     * Lets the user pick a new save folder from [fragment], then calls [callback] with whether one was chosen.
     */
    fun showMigrationDialogWithCallback(fragment: Fragment, callback: (Any?) -> Unit) {
        fragment.lifecycleScope.launch { callback(requestFolderAccess()) }
    }

    /**
     * Returns the save location, creating the default download folder if it doesn't exist.
     *
     * @return [PathInfo]
     */
    fun resolveSaveLocation(): PathInfo {
        val customSaveUriStringOrNull = this.prefs.getString("custom_save_uri", null)

        // The default folder is created even when a custom URI is set. A failed mkdirs is ignored.
        val saveLocationPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            appName,
        )

        // Create top-level folder if it doesn't exist
        if (!saveLocationPath.exists()) {
            saveLocationPath.mkdirs()
        }

        return (if (customSaveUriStringOrNull != null)
            PathInfo(
                file = saveLocationPath,
                uri = Uri.parse(customSaveUriStringOrNull),
                isCustom = true,
            )
        else
            PathInfo(
                file = saveLocationPath,
                uri = null,
                isCustom = false,
            )).also { savePath.value = it }
    }

    /**
     * Requests permission to read/write external storage and returns the result.
     *
     * @return Boolean
     */
    suspend fun requestLegacyPermission(
    ): Boolean {
        this.permissionResult = CompletableDeferred()
        this.permissionLauncher.launch(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

        return this.permissionResult?.await() == true
    }

    /**
     * Ensures we're allowed to write to storage and returns the result.
     *
     * @return [Boolean]
     */
    suspend fun ensureStoragePermission(): Boolean {
        // Creates the default save folder if it is missing
        this.resolveSaveLocation()

        // From Android R onward the folder picker is always shown. Below R, the path is validated
        // only when permission is already held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.requestFolderAccess()

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

            if (ContextCompat.checkSelfPermission(
                    this.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                this.requestLegacyPermission()

            } else {
                this.validateSavePath() is PathCheckResult.Success
            }
        } else {
            this.validateSavePath() is PathCheckResult.Success
        }
    }

    /**
     * Revert to the last valid, persisted save path.
     */
    fun revertToLastValidPath() {
        // If no valid path was ever recorded, null is stored. This removes the custom URI, so
        // resolveSaveLocation falls back to the default folder.
        this.prefs.edit()
            .putString(
                "custom_save_uri",
                this.prefs.getString("last_valid_path", null),
            )
            .apply()
    }

    companion object {

        /**
         * Returns the available megabytes (MB) for the specified [File].
         *
         * @param file
         * @return Long
         */
        fun getAvailableMegabytes(file: File): Long =
            try {
                val statFs = StatFs(file.absolutePath)
                val bytesAvailable = statFs.availableBytes

                // Integer division by 1024 * 1024 truncates, so 250,000,000 bytes gives 238 MB.
                bytesAvailable / 1048576

            } catch (exception: Exception) {
                Logger.error("getAvailableMB Exception " + file.absolutePath + " " + exception)
                // The fallback equals the 100 MB threshold, so an unreadable path still passes the
                // space check.
                100
            }
    }
}
