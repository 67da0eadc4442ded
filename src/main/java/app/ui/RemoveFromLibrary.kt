package app.ui

import app.db.AudioItem
import app.log.Logger
import app.login.PlayerViewModel
import java.io.File

/**
 * Removes the selected tracks from the library; with [deleteFiles] their files are deleted
 * too. Blocking: callers run it on the IO dispatcher.
 */
fun removeFromLibrary(filesList: List<AudioItem>, viewModel: PlayerViewModel, deleteFiles: Boolean) {
    for (item in filesList) {
        viewModel.songDao.deleteById(item.filePath)
        if (deleteFiles && !File(item.filePath).delete()) {
            Logger.e("delete file failed: ${item.filePath}")
        }
    }
}
