/*
 * Holds login and subscription state for an account; all text fields except rawResponse are
 * nullable.
 */
package com.dalvirex.android.trackBean

data class LineMusicProfile(
    val isLoggedIn: Boolean,
    val isSubscribed: Boolean,
    val userName: String?,
    val subscriptionPlan: String?,
    val subscriptionExpiry: Long?,
    val profileImage: String?,
    val errorMessage: String?,
    val rawResponse: String
)
