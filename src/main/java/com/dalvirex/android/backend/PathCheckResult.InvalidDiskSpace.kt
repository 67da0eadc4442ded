package com.dalvirex.android.backend

import androidx.annotation.Keep
import com.bumptech.glide.d_2

/**
 * Keep stops code shrinking from renaming or removing this class.
 */
@Keep
data class `PathCheckResult$InvalidDiskSpace`(val path: String, val availableMB: Long) : d_2() {

    // Prints only the short name, as for a nested class
    override fun toString(): String = "InvalidDiskSpace(path=$path, availableMB=$availableMB)"
}
