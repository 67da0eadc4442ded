/*
 * Handles taps on login screen views, with one class serving several views told apart by actionId.
 */
package app.ui

import android.view.View
import app.core.AppConfig
import com.dalvirex.android.ui.LoginActivity

class LoginClickListener(
    private val activity: LoginActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Id 0 sets the debug flag and closes the activity; every other id starts a login attempt.
        when (actionId) {
            0 -> {
                AppConfig.isDebug = true
                activity.finish()
            }
            else -> {
                activity.attemptLogin()
            }
        }
    }
}
