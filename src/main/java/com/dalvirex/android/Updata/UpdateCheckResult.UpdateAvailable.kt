package com.dalvirex.android.Updata

import androidx.annotation.Keep
import app.update.UpdateCheckState

/**
 * Keep stops code shrinking from renaming or removing this class and its four fields.
 */
@Keep
data class `UpdateCheckResult$UpdateAvailable`(
    val versionCode: Int,
    val jsCode: Int,
    val versionName: String,
    val needApkVersion: Int
) : UpdateCheckState() {

    // Prints only the short name, as for a nested class
    override fun toString(): String =
        "UpdateAvailable(versionCode=$versionCode, jsCode=$jsCode, versionName=$versionName, needApkVersion=$needApkVersion)"
}
