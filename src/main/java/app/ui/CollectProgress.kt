/*
 * Collects progressView, passing each value to the fragment's updateProgressBar through collector
 * kind 0.
 */
package app.ui

internal suspend fun WebViewFragment.collectProgress() {
    viewModel.progressView.collect(ParseStateCollector(this@collectProgress, 0))
}
