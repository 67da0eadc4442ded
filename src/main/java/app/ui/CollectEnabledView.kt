package app.ui

import app.download2.ProgressOrLoginCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while enabledView emits; each value goes to ProgressOrLoginCollector together with scope.
 */
internal suspend fun collectEnabledView(
    fragment: WebViewFragment,
    scope: CoroutineScope,
) {
    fragment.viewModel.enabledView.collect(
        ProgressOrLoginCollector(
            1,
            fragment,
            scope
        )
    )
}
