package app.contract

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.ui.upgradePermission
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.launch

/** Back from the unknown-sources settings screen: once installs are allowed, the update goes on. */
class InstallPermissionCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (activity.packageManager.canRequestPackageInstalls()) {
            activity.lifecycleScope.launch { activity.upgradePermission() }
        }
    }
}
