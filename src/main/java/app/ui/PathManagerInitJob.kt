package app.ui

internal suspend fun PlayerFragment.initPathManager() {

    // Same body as syncPathManager: only ensures storage permission.
    pathManager.ensureStoragePermission()

}
