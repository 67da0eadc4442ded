package app.update

/** The installed APK is the newest; the config may still carry a newer page-script version. */
data class UpdateRequired(val jsCode: Int, val needApkVersion: Int) : UpdateCheckState()
