package app.ui

import app.download2.StateCollector2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while enabledView emits; each value goes to StateCollector2 together with scope.
 */
internal suspend fun collectEnabledView(
    fragment: LoginFragment,
    scope: CoroutineScope,
) {
    fragment.viewModel.enabledView.collect(
        StateCollector2(
            1,
            fragment,
            scope
        )
    )
}
