/*
 * Suspends while the dialog's path resolver ensures storage permission is granted.
 */
package app.ui

internal suspend fun SaveSettingsDialog.initPathManager() {

    pathResolver.ensureStoragePermission()

}
