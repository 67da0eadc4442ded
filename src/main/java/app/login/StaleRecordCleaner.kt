package app.login

import java.io.File

/** Drops the records whose files are gone; the library follows through the records flow. */
class StaleRecordCleaner(private val viewModel: PlayerViewModel) {
    fun clean() {
        for (record in viewModel.songDao.getAllOnce()) {
            if (!File(record.filePath).exists()) {
                viewModel.songDao.deleteById(record.filePath)
            }
        }
    }
}
