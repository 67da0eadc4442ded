package app.ui

/**
 * Suspends while urlView emits, handing every value to ParseStateCollector kind 3.
 */
internal suspend fun collectUrlView(fragment: WebViewFragment) {
    fragment.viewModel.urlView.collect(
        ParseStateCollector(
            fragment,
            3
        )
    )
}
