/*
 * Lets the Enter key submit the login form by calling attemptLogin on key-down and consuming that
 * event.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import com.dalvirex.android.ui.LoginActivity

class LoginKeyListener(private val activity: LoginActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
            activity.attemptLogin()
            return true
        }
        // Other keys, and Enter's key-up, go to default handling.
        return false
    }
}
