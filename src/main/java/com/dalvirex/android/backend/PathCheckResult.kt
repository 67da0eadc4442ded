package com.dalvirex.android.backend

import androidx.annotation.Keep

/** What StoragePathManager.validateSavePath found: the save folder is usable, unwritable, or short of space. */
sealed class PathCheckResult {
    object Success : PathCheckResult()

    object InaccessibleDirectory : PathCheckResult()

    /**
     * Keep stops code shrinking from renaming or removing this class.
     */
    @Keep
    data class InvalidDiskSpace(val path: String, val availableMB: Long) : PathCheckResult()
}
