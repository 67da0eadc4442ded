package app.ui

class OverviewStateObserver internal constructor(
   private val fragment: DownloadListFragment
) {
   suspend fun observe() {
      // Suspends for as long as overviewState emits, using collector variant 1.
      this.fragment.viewModel.overviewState.collect(DownloadStateCollector(this.fragment, 1))
   }
}
