/*
 * Runs on behalf of AboutFragment to report an update check: an available update opens
 * MainActivity's update dialog, an up-to-date or failed result shows a toast, and any other state
 * does nothing.
 */
package app.ui

import app.core.Strings
import app.net.DpUtils
import app.update.UpdateCheckState
import app.update.UpToDate
import com.dalvirex.android.Updata.UpdateCheckResult.Failed
import com.dalvirex.android.Updata.UpdateCheckResult.UpdateAvailable
import com.dalvirex.android.ui.MainActivity

class UpdateResultHandler(result: UpdateCheckState, fragment: AboutFragment) :
    Runnable {

    private val result: UpdateCheckState = result
    private val fragment: AboutFragment = fragment

    override fun run() {
        if (result is UpdateAvailable) {
            val activity = fragment.activity
            // If the fragment is detached or hosted elsewhere, the available update is not shown.
            if (activity is MainActivity) {
                activity.showUpdateDialog(result.versionCode, result.versionName)
            }
        } else if (result is UpToDate) {
            // requireContext throws if the fragment is no longer attached when this runs.
            DpUtils.showToast(
                fragment.requireContext(),
                Strings.is_new_version
            )
        } else if (result is Failed) {
            DpUtils.showToast(
                fragment.requireContext(),
                Strings.check_version_failed
            )
        }
    }
}
