/*
 * Collects the fragment view model's downloadFlow into a ParseStateCollector with id 7.
 */
package app.ui

class DownloadFlowObserver internal constructor(
   private val fragment: WebViewFragment
) {
   suspend fun observe() {
      this.fragment.viewModel.downloadFlow.collect(ParseStateCollector(this.fragment, 7))
   }
}
