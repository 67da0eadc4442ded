package app.login

import app.core.AppConfig
import app.net.RetryPostCoroutine
import com.dalvirex.android.utils.HttpUtil
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Logout Job：执行登出逻辑。
 */
class LogoutJob(
    val method: String,
    val token: AccountViewModel,
) {
    suspend fun run() {
        // Targets are passed to RetryPostCoroutine in this order.
        val targets = listOf(AppConfig.apiUrl, AppConfig.apiBaseUrl, AppConfig.emptyString)
        // 每次调用新建的对象，作为请求的第一个参数
        val marker = Any()
        val result = withContext(Dispatchers.IO) {
            RetryPostCoroutine(
                marker,
                "logout",
                method,
                targets
            )
        }

        if (result is HttpUtil.Result.Success) {
            try {
                val root = JSONObject(result.data)
                // A missing errorCode reads as -1 and is reported as failure.
                val errorCode = root.optInt("errorCode", -1)
                // A 401 counts as a successful logout.
                if (errorCode == 0 || errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    token.resultState.emit(Result.success(Unit))
                } else {
                    token.resultState.emit(Result.failure(Exception("登出失败：errorCode=$errorCode")))
                }
            } catch (e: Exception) {
                token.resultState.emit(Result.failure(e))
            }
        } else if (result is HttpUtil.Result.Error) {
            token.resultState.emit(Result.failure(result.exception))
        }
    }
}
