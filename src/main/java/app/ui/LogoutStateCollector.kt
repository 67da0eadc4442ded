package app.ui

import app.download2.StateCollector
import com.dalvirex.android.ui.LogoutActivity

/**
 * Suspends while the view model's result keeps emitting, handing every value to StateCollector.
 */
internal suspend fun collectLogoutState(activity: LogoutActivity) {
    activity.viewModel.result.collect(
        StateCollector(
            activity,
            2
        )
    )
}
