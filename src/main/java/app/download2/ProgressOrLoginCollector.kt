package app.download2

import android.view.View
import app.core.Provider
import app.core.Strings
import app.login.LoginState
import app.ui.hideViewDelayed
import app.ui.WebViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One collector serving two roles chosen by kind: 0 writes a task's progress, any other value
 * toggles the login screen. target and scope are cast to match kind, so a mismatched pair throws
 * ClassCastException.
 */
class ProgressOrLoginCollector(
    private val kind: Int,
    private val target: Any,
    private val scope: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val progress = (value as Number).toInt()
                val queue = target as ConvertQueue
                val task = scope as DownloadTask
                // update progress until its compare-and-set succeeds. Adding the pair replaces only
                // this task's entry, so {a=1, b=2} plus (a to 3) gives {a=3, b=2}.
                queue.taskProgressState.update { 
                    it + (task.taskId to progress) 
                }
                Unit
            }
            else -> {
                val show = value as Boolean
                val fragment = target as WebViewFragment
                fragment.isLoginMode = show
                fragment.binding!!.appName.text = if (show) {
                    fragment.localizedContext.getString(Strings.logtips, "LINE MUSIC")
                } else {
                    fragment.localizedContext.getString(Strings.app_title, "LINE MUSIC")
                }
                // When Provider.LINE.id equals "line", the panel always stays visible and the
                // success tip hidden, whatever show is.
                if ("line" == Provider.LINE.id) {
                    fragment.binding!!.loginTip.visibility = View.VISIBLE
                    fragment.binding!!.usernameTv.visibility = View.GONE
                } else {
                    fragment.binding!!.loginTip.visibility = if (show) View.VISIBLE else View.GONE
                    fragment.binding!!.pleaseLogin.text = fragment.localizedContext.getString(Strings.please_login, "LINE MUSIC")
                    // The success tip appears only after a successful login once the panel is
                    // hidden; HideViewDelayed, launched in scope, hides it again.
                    if (fragment.viewModel.loginStateFlow.value == LoginState.LOGIN_SUCCESS && !show) {
                        fragment.binding!!.usernameTv.visibility = View.VISIBLE
                        (scope as CoroutineScope).launch { hideViewDelayed(fragment) }
                    }
                }
            }
        }
    }
}
