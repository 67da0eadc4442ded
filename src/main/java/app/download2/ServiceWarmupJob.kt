package app.download2

import app.download.TrackListFetcher
import com.dalvirex.android.backend.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ServiceWarmupJob {

    class ServiceWarmupJob(
        private val service: DownloadService,
    ) {

        suspend fun run() {
            // Resumes fetcher tasks before the stop coroutine is created on the main thread.
            TrackListFetcher.resumeTasks()

            withContext(Dispatchers.Main) {
                ServiceStopCoroutine(service)
            }
        }
    }
}
