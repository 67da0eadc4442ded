package com.dalvirex.android.viewModel

import android.app.Application
import android.content.Context
import app.core.AppConfig
import app.core.Constants
import app.login.SessionViewModel
import app.net.ApiClient
import app.net.AppInfo
import app.net.PostRequest
import app.scripts.ScriptManager
import com.dalvirex.android.utils.HttpUtil
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

/**
 * The licence login: posts a [LoginRequest] to "<AppConfig.apiUrl>/login". A 2xx answer carries
 * the LoginResponse token and the LicenseInfo fields in one object; the token, email and code are
 * stored and the licence goes to loginResult for LoginResultCollector to judge. A failed transport
 * gives a "Net error" message, any other failure its own message (with the server's answer text).
 */
class LoginSessionBlock(
    private val email: String?,
    private val code: String?,
    private val viewModel: SessionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val request = LoginRequest(email.toString(), code.toString(), viewModel.getGuid(), viewModel.getMacAddress(),
            AppInfo.getAppId(app.packageName), AppInfo.getVersionName(app), ScriptManager.readVersion(app) ?: "")
        viewModel.loginResult.value = when (val result = PostRequest(request, "${AppConfig.apiUrl}/login", null).execute()) {
            is HttpUtil.Result.Success -> try {
                val response = ApiClient.gson.fromJson(result.data, LoginResponse::class.java)
                val licenseInfo = ApiClient.gson.fromJson(result.data, LicenseInfo::class.java)
                viewModel.saveToken(response.jwtToken)
                app.getSharedPreferences(Constants.SPName, Context.MODE_PRIVATE).edit()
                    .putString(Constants.SPEmail, email).putString(Constants.SPCode, code).apply()
                LoginResult.Success(licenseInfo)
            } catch (e: Exception) {
                LoginResult.Error(e.toString())
            }
            is HttpUtil.Result.Error -> LoginResult.Error(
                if (result.exception is IOException) "Net error: ${result.exception}" else result.exception.message.toString())
        }
    }
}
