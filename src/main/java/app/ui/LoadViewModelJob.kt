/*
 * Wraps the activity view model's config fetch as one suspending call.
 */
package app.ui

import com.dalvirex.android.ui.MainActivity

class LoadViewModelJob(private val activity: MainActivity) {
    suspend fun load() {
        activity.viewModel.fetchConfig()
    }
}
