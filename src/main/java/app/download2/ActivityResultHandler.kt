package app.download2

import android.content.Intent
import android.net.Uri

object ActivityResultHandler {

    class ActivityResultHandler(
        private val owner: Repository,
        private val kind: Int,
    ) : f.a_2 {

        override fun b(value: Any?) {
            // Kind 0 handles the folder picker result and any other kind handles the permission
            // result. These match the kinds passed in registerLaunchers.
            when (this.kind) {
                0 -> {
                    val uri = value as Uri?
                    if (uri != null) {
                        // Persisting both read and write grants keeps the tree URI usable later.
                        // The URI is stored only after this grant call returns.
                        this.owner.context.contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                        )

                        this.owner.prefs.edit().putString("custom_save_uri", uri.toString()).apply()
                        this.owner.folderPickResult?.complete(true)

                    } else {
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
