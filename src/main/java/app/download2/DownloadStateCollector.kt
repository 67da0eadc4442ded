/*
 * Feeds each task-state update into a type-0 StateCollector, which drives this service's
 * notification.
 */
package app.download2

import app.download.TrackListFetcher
import com.dalvirex.android.backend.DownloadService

internal class DownloadStateCollector(private val service: DownloadService) {
    suspend operator fun invoke() {
        TrackListFetcher.taskManager.taskStates.collect(StateCollector(service,0) )
    }
}
