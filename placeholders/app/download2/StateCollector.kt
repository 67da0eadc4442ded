// Placeholder (see placeholders/README.md) for app.download2.StateCollector, whose other types need
// the download service, library and playlist classes of issues 6 to 8. Only type 2, the logout
// result of the account screen (issue 11), as the real file has it.
package app.download2

import android.content.ComponentCallbacks
import app.core.Strings
import app.net.DpUtils
import com.dalvirex.android.ui.LogoutActivity
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val owner: ComponentCallbacks, private val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as Result<*>?
        owner as LogoutActivity
        value?.also { result ->
            if (result.isSuccess) {
                owner.prefs.edit().remove("jwt_token").apply()
                owner.prefs.edit().remove("expire_date").apply()
                owner.prefs.edit().remove("SPEmail").apply()
                owner.prefs.edit().remove("SPCode").apply()
                owner.prefs.edit().remove("registerType").apply()
                owner.finish()
            }
            result.exceptionOrNull()?.let {
                DpUtils.showError(owner, Strings.logout_error)
            }
        }
        owner.dialog?.dismiss()
    }
}
