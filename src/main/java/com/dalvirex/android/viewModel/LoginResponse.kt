/*
 * Holds the single jwtToken string that a login response carries.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class LoginResponse(
  val jwtToken: String,
)
