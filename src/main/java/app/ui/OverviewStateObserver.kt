package app.ui

class OverviewStateObserver internal constructor(
   private val fragment: DownloadListFragment
) {
   suspend fun observe() {
      // Suspends for as long as pausedState emits, using collector variant 1.
      this.fragment.viewModel.pausedState.collect(DownloadStateCollector(this.fragment, 1))
   }
}
