/*
 * Click handler for LogoutActivity. Kind 0 sets AppConfig.isDebug and closes the activity. Any
 * other kind opens the "order" redirect URL for this package in a browsable activity.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import app.net.AppInfo
import app.core.AppConfig
import com.dalvirex.android.ui.LogoutActivity

class LogoutClickListener(private val activity: LogoutActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                AppConfig.isDebug = true
                activity.finish()
            }
            else -> {
                val url = AppInfo.getRedirectUrl(activity.packageName, "order")
                val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // NEW_TASK starts the browser in its own task, apart from LogoutActivity's.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
            }
        }
    }
}
