package compat

import android.content.pm.PackageManager
import androidx.annotation.RequiresApi

object PackageInfoFlagsCompat {
    /** The flags object that getPackageInfo takes from Android 13 on: no flags. */
    @RequiresApi(33)
    fun packageInfoFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
