package app.download2

import app.download.TrackListFetcher
import com.dalvirex.android.backend.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PauseAllJob {

    class PauseAllJob(
        private val service: DownloadService,
    ) {

        suspend fun run() {
            // Pauses fetcher tasks on the caller's dispatcher first, then shows the paused state
            // on the main thread.
            TrackListFetcher.pauseTasks(null)

            withContext(Dispatchers.Main) {
                showPausedState(service)
            }
        }
    }
}
