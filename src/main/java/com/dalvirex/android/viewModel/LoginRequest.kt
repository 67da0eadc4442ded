/*
 * Bundles the registration email and code with ids for a login; ver defaults to 1 and os to
 * android.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class LoginRequest(
  val registration_email: String,
  val registration_code: String,
  val guid: String,
  val uid: String,
  val ap: String,
  val apv: String,
  val patch: String,
  val ver: Int = 1,
  val os: String = "android"
)
