package com.dalvirex.android.viewModel

import androidx.annotation.Keep

/**
 * Error carries only a message string, unlike HttpUtil.Result.Error, which holds a Throwable.
 */
@Keep
sealed class LoginResult {
  @Keep
  data class Success(val licenseInfo: LicenseInfo) : LoginResult()
  @Keep
  data class Error(val message: String) : LoginResult()
}
