package com.dalvirex.android.Updata

import androidx.annotation.Keep
import app.update.UpdateCheckState

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
data class `UpdateCheckResult$Failed`(val reason: String) : UpdateCheckState() {

    // Prints only the short name, as for a nested class
    override fun toString(): String = "Failed(reason=$reason)"
}
