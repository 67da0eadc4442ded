/*
 * A suspend lambda that reads the name and id from shared refs when it runs, not when it is built.
 * It resets the view model's login result, then runs LoginSessionBlock with those values on the IO
 * dispatcher.
 */
package app.ui

import app.login.DefaultLoginResult
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.viewModel.LoginSessionBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPlaylistCoroutine(
    private val activity: LoginActivity,
    private val nameRef: Ref.ObjectRef<String?>,
    private val idRef: Ref.ObjectRef<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        val name = nameRef.element
        val id = idRef.element
        // Set on the caller's context before the switch, so the reset is in place before the
        // session block starts.
        viewModel.loginResult.value = DefaultLoginResult
        withContext(Dispatchers.IO, LoginSessionBlock(name, id, viewModel))
    }
}
