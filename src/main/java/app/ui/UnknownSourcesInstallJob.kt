/*
 * Starts an app upgrade by posting an upgrade start event. If package installs are allowed, it
 * hands off to the view model's downloadAndInstall. Otherwise it posts a permission event, caching
 * it if posting fails, stores the version details on the activity and opens the unknown-sources
 * settings screen. The dialog is dismissed in both paths.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.core.EventBuilder
import com.dalvirex.android.ui.MainActivity

suspend fun UnknownSourcesInstallJob(
    activity: MainActivity,
    appVersion: String,
    versionCode: Int,
    dialog: Dialog
) {
    val startEvent = EventBuilder.buildInstallEvent(
        activity,
        "upgrade",
        "start",
        appVersion,
        ""
    )
    EventBuilder.postEvent(activity, startEvent)

    // With install permission, the APK is downloaded and installed directly. Without it, the user is sent to
    // this package's unknown-sources settings screen.
    if (activity.getPackageManager().canRequestPackageInstalls()) {
        activity.viewModel.downloadAndInstall(activity, versionCode, appVersion)
    } else {
        val permissionEvent = EventBuilder.buildInstallEvent(
            activity,
            "upgrade",
            "permission",
            appVersion,
            "false"
        )

        val sent = EventBuilder.postEvent(activity, permissionEvent)
        // A failed post is cached through cacheEvent rather than dropped.
        if (!sent) {
            EventBuilder.cacheEvent(activity, permissionEvent)
        }

        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.setData(Uri.parse("package:${activity.getPackageName()}"))

        // Both values are placed on the activity before the launcher starts, so they are already
        // set when its result comes back.
        activity.versionCode = versionCode
        activity.appVersion = appVersion

        activity.installPermissionLauncher.launch(intent)
    }

    // Reached after either branch, so the dialog closes whether or not the permission was already
    // granted.
    dialog.dismiss()
}
