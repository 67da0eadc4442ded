package app.ui

internal suspend fun PlayerFragment.syncPathManager() {

    // Same body as initPathManager: only ensures storage permission.
    pathManager.ensureStoragePermission()

}
