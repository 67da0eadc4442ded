/*
 * Keeps the logout outcome in a StateFlow, which is null until a result is set and then holds
 * success or failure.
 */
package app.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// ============================================================================
// AccountViewModel — 保存登出结果状态
// ============================================================================
class AccountViewModel(application: Application) : AndroidViewModel(application) {

    val resultState = MutableStateFlow<Result<Unit>?>(null)
    /**
     * StateFlow drops equal values, so a repeated success result notifies collectors only once.
     */
    val result: StateFlow<Result<Unit>?> = resultState
}
