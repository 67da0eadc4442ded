package app.update

/** The installed APK is the newest; the config may still carry a newer page-script version. */
data class UpToDate(val jsCode: Int, val needApkVersion: Int) : UpdateCheckState()
