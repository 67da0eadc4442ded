/*
 * A suspending callable that makes the playlist fragment's path manager ensure storage permission.
 */
package app.ui

class PathSetupCoroutine(private val owner: PlaylistDialogFragment) {
    suspend operator fun invoke() {
        owner.pathManager.ensureStoragePermission()
    }
}
