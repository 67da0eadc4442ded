package app.ui

import kotlinx.coroutines.CoroutineScope

// Collects the view model's state flow into the fragment; the flow never completes.
class DownloadingStateCollectJob(private val fragment: DownloadListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the flow emits; cancelling the calling scope ends the collection.
        fragment.viewModel.downloadingState.collect(DownloadStateCollector(fragment, 0))
    }
}
