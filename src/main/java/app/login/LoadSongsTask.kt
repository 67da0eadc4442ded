package app.login

/** Keeps the view model's songs equal to the download records, following every change. */
class LoadSongsTask(private val viewModel: PlayerViewModel) {
    suspend fun load() {
        viewModel.songDao.getAllRecords().collect { viewModel._songs.value = it }
    }
}
