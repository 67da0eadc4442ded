/*
 * Collects the fragment view model's overviewFlow into a DownloadStateCollector with id 2.
 */
package app.ui

/**
 * 概览流程状态观察器
 */
class OverviewFlowObserver internal constructor(
   private val fragment: DownloadListFragment
) {
   suspend fun observe() {
      this.fragment.viewModel.overviewFlow.collect(DownloadStateCollector(this.fragment, 2))
   }
}
