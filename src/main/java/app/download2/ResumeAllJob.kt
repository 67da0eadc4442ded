package app.download2

import app.download.TrackListFetcher
import com.dalvirex.android.backend.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ResumeAllJob {

    class ResumeAllJob(
        private val service: DownloadService,
    ) {

        suspend fun run() {
            // Resumes fetcher tasks before the resumed state is shown on the main thread.
            TrackListFetcher.resumeTasks()

            withContext(Dispatchers.Main) {
                showResumedState(service)
            }
        }
    }
}
