/*
 * Holds session data for login: a read-only token flow and login results that reach collectors
 * only once they are set. It also has helpers that read a device GUID and store a token in the
 * app_settings preferences, both through the application context.
 */
package app.login

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.net.DeviceIdProvider
import com.dalvirex.android.viewModel.LoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

// ============================================================================
// SessionViewModel — 管理 Session Token
// ============================================================================
class SessionViewModel(application: Application) : AndroidViewModel(application) {

    private val _sessionToken = MutableStateFlow<String?>(null)
    /**
     * The token is exposed read-only, so only code inside this class can change it.
     */
    val sessionToken: StateFlow<String?> = _sessionToken

    /** Null until the first login attempt; LoginActivity collects the results through loginStateFlow. */
    val loginResult = MutableStateFlow<LoginResult?>(null)
    /**
     * filterNotNull skips the initial null, so collectors wait for the first real result.
     */
    val loginStateFlow: Flow<LoginResult> = loginResult.filterNotNull()

    fun getGuid(): String {
        // Uses the application context, which outlives any Activity this ViewModel serves.
        val applicationContext = getApplication<Application>().applicationContext
        return DeviceIdProvider.getGuid(applicationContext)
    }

    // 返回固定的 MAC 地址
    fun getMacAddress(): String = "00:11:22:33:44:55"

    // 将 token 保存到 app_settings
    fun saveToken(token: String) {
        // apply() writes to disk asynchronously.
        getApplication<Application>().applicationContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .edit()
            .putString("jwt_token", token)
            .apply()
    }
}
