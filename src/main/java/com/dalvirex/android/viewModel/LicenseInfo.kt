/*
 * Holds one license's details, as carried by LoginResult.Success; only app_buy may be null.
 */
package com.dalvirex.android.viewModel

import androidx.annotation.Keep

@Keep
data class LicenseInfo(
  val app_id: String,
  val pcode: String,
  val is_valid: Boolean,
  val expire_date: String,
  val product_name: String,
  val product_logo: String,
  val app_buy: String? = null,
  val web_buy: String
)
