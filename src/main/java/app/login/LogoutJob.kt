/*
 * Logs out by posting the JWT through postWithFallback on the IO dispatcher, then turns the reply
 * into a Result on AccountViewModel.resultState.
 */
package app.login

import app.core.AppConfig
import app.net.postWithFallback
import com.dalvirex.android.utils.HttpUtil
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Logout Job：执行登出逻辑。
 */
class LogoutJob(
    val jwtToken: String,
    val viewModel: AccountViewModel,
) {
    suspend fun run() {
        // Targets are passed to postWithFallback in this order.
        val targets = listOf(AppConfig.apiUrl, AppConfig.apiBaseUrl, AppConfig.emptyString)
        // 每次调用新建的对象，作为请求的第一个参数
        val marker = Any()
        // withContext moves the network call off the caller's thread and resumes with its result.
        val result = withContext(Dispatchers.IO) {
            postWithFallback(
                marker,
                "logout",
                jwtToken,
                targets
            )
        }

        if (result is HttpUtil.Result.Success) {
            try {
                val root = JSONObject(result.data)
                // A missing errorCode defaults to -1, which falls into the failure branch.
                val errorCode = root.optInt("errorCode", -1)
                // For example, errorCode 0 and 401 both emit success, so a token that the server
                // already rejects still counts as logged out, while 500 emits a failure that names
                // the code.
                if (errorCode == 0 || errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    viewModel.resultState.emit(Result.success(Unit))
                } else {
                    viewModel.resultState.emit(Result.failure(Exception("登出失败：errorCode=$errorCode")))
                }
            } catch (e: Exception) {
                viewModel.resultState.emit(Result.failure(e))
            }
        } else if (result is HttpUtil.Result.Error) {
            // Any other result type emits nothing and leaves the previous state in place.
            viewModel.resultState.emit(Result.failure(result.exception))
        }
    }
}
