/*
 * Has the settings dialog's path resolver ensure storage permission, suspending meanwhile.
 */
package app.ui

internal suspend fun SaveSettingsDialog.syncPathManager() {

    pathResolver.ensureStoragePermission()

}
