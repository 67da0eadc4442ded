// Placeholder (see placeholders/README.md) for the save-location manager, joined in issue 6
// (app.download2.Repository). The download settings name it; choosing a folder isn't reachable
// until then.
package app.download2

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File

class StoragePathManager(val context: Context) {
    fun registerLaunchers(caller: Fragment) {}

    fun uriToFile(uri: Uri): File? = uri.path?.let { File(it) }

    suspend fun ensureStoragePermission(): Boolean = false

    fun createFile(relPath: String, mime: String): androidx.documentfile.provider.DocumentFile? = null
}
