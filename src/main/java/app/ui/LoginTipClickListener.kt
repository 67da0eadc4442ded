/*
 * Closes a login tip dialog on tap and, when logoutRequested is set, leaves the login screen for
 * LogoutActivity.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity

class LoginTipClickListener(
    private val dialog: Dialog,
    private val logoutRequested: Boolean,
    private val activity: LoginActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        if (logoutRequested) {
            activity.startActivity(Intent(activity, LogoutActivity::class.java))
            // Finishing removes the login activity so Back does not return to it.
            activity.finish()
        }
    }
}
