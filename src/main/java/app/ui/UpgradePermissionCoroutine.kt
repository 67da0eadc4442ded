package app.ui

import app.core.EventBuilder
import com.dalvirex.android.ui.MainActivity

/**
 * 提交升级本地权限
 */
internal suspend fun MainActivity.upgradePermission() {
    val body = EventBuilder.buildInstallEvent(
        this,
        "upgrade",
        "permission",
        appVersion,
        "true"
    )

    // A failed post is cached; the APK is downloaded and installed either way.
    val sent = EventBuilder.postEvent(this, body )
    if (!sent) EventBuilder.cacheEvent(this, body)
    viewModel.downloadAndInstall(this, versionCode, appVersion)
}
