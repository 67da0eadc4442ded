package com.dalvirex.android.viewModel

import androidx.annotation.Keep

/**
 * Error carries only a message string, unlike HttpUtil.Result.Error, which holds a Throwable.
 * Abstract, not sealed, so app.login.DefaultLoginResult, the login in progress, is one too.
 */
@Keep
abstract class LoginResult {
  @Keep
  data class Success(val licenseInfo: LicenseInfo) : LoginResult()
  @Keep
  data class Error(val message: String) : LoginResult()
}
