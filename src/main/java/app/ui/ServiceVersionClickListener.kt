/*
 * On a click, launches UnknownSourcesInstallJob in the activity's lifecycle scope with the service
 * version name, code and dialog, so the work is cancelled when the activity is destroyed.
 */
package app.ui

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

class ServiceVersionClickListener(
    private val activity: MainActivity,
    private val serviceVersionName: String,
    private val serviceVersionCode: Int,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.lifecycleScope.launch {
            UnknownSourcesInstallJob(activity, serviceVersionName, serviceVersionCode, dialog)
        }
    }
}
