package app.download2

import app.download.TrackListFetcher
import com.dalvirex.android.backend.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ServiceStartupJob {

    class ServiceStartupJob(
        private val service: DownloadService,
    ) {

        suspend fun run() {
            // Pauses fetcher tasks on the caller's dispatcher first, then starts the service
            // coroutine on the main thread.
            TrackListFetcher.pauseTasks(null)

            withContext(Dispatchers.Main) {
                ServiceStartCoroutine(service)
            }
        }
    }
}
