package com.dalvirex.android.Updata

import androidx.annotation.Keep
import app.update.UpdateCheckState

/** Holds the update-check results that callers name as UpdateCheckResult.UpdateAvailable / .Failed. */
object UpdateCheckResult {

    /**
     * Keep stops code shrinking from renaming or removing this class and its four fields.
     */
    @Keep
    data class UpdateAvailable(
        val versionCode: Int,
        val jsCode: Int,
        val versionName: String,
        val needApkVersion: Int
    ) : UpdateCheckState() {

        // Prints only the short name, as for a nested class
        override fun toString(): String =
            "UpdateAvailable(versionCode=$versionCode, jsCode=$jsCode, versionName=$versionName, needApkVersion=$needApkVersion)"
    }

    /**
     * Keep stops code shrinking from renaming or removing this class.
     */
    @Keep
    data class Failed(val reason: String) : UpdateCheckState() {

        // Prints only the short name, as for a nested class
        override fun toString(): String = "Failed(reason=$reason)"
    }
}
