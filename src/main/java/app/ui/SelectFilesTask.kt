package app.ui

import app.db.AudioItem
import app.log.Logger
import app.login.PlayerViewModel
import java.io.File

/**
 * Removes the selected tracks from the library; with [isSmartRemoval] their files are deleted
 * too. Blocking: callers run it on the IO dispatcher.
 */
@Suppress("FunctionName")
fun SelectFilesTask(filesList: List<AudioItem>, viewModel: PlayerViewModel, isSmartRemoval: Boolean) {
    for (item in filesList) {
        viewModel.songDao.deleteById(item.filePath)
        if (isSmartRemoval && !File(item.filePath).delete()) {
            Logger.e("delete file failed: ${item.filePath}")
        }
    }
}
