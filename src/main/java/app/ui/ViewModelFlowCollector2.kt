package app.ui

import app.download2.LoadRecordsJob
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while enabledView emits; each value goes to LoadRecordsJob together with scope.
 */
internal suspend fun collectEnabledView(
    fragment: WebViewFragment,
    scope: CoroutineScope,
) {
    fragment.viewModel.enabledView.collect(
        LoadRecordsJob(
            1,
            fragment,
            scope
        )
    )
}
