/*
 * Routes activity results back to a StoragePathManager. Kind 0 takes a picked folder Uri: it
 * persists read and write access, stores the folder in preferences and completes folderPickResult.
 * Any other kind completes permissionResult with the granted flag. The manager must create the
 * matching deferred before launching, or no waiting caller is resumed.
 */
package app.download2

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback

object ActivityResultHandler {

    class ActivityResultHandler<O>(
        private val owner: StoragePathManager,
        private val kind: Int,
    ) : ActivityResultCallback<O> {

        override fun onActivityResult(value: O) {
            when (this.kind) {
                0 -> {
                    val uri = value as Uri?
                    if (uri != null) {
                        this.owner.context.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                        )

                        this.owner.prefs.edit().putString("custom_save_uri", uri.toString()).apply()
                        this.owner.folderPickResult?.complete(true)

                    } else {
                        // A null Uri means no folder was chosen, so the waiting request resolves
                        // to false.
                        this.owner.folderPickResult?.complete(false)
                    }
                }
                else -> {
                    val granted = value as Boolean?
                    this.owner.permissionResult?.complete(granted!!)
                }
            }
        }
    }
}
