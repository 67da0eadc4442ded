package app.ui

/**
 * 下载状态观察器
 */
class DownloadStateObserver constructor(
   private val fragment: WebViewFragment,
) {
   suspend fun observe() {
      // Suspends for as long as loginStateView emits, using parse collector variant 6.
      this.fragment.viewModel.loginStateView.collect(ParseStateCollector(this.fragment, 6))
   }
}
