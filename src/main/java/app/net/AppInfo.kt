/*
 * Maps a package name to brand-specific text such as titles, ids, update-config and download
 * addresses and redirect links, using case-insensitive substring checks against three markers. The
 * checks run in a fixed order, so a name containing several markers takes the first that matches,
 * and a name with none gives "unknown". Title, id and the two addresses also depend on which
 * provider constant has the id "line". The version name and a persistent device id come from the
 * passed Context and shared preferences.
 */
package app.net

import android.content.Context
import android.provider.Settings

import app.core.AppConfig
import app.core.LanguageManager
import app.core.Provider
import app.util.CommonUtils

import java.util.UUID

object AppInfo {
    // ── App identity helpers ────────────────────────────────────────────

    @JvmStatic
    fun getAppTitle(packageName: String): String =
        if (Provider.LINE.id == "line") {
            // The first group applies when Provider.LINE's id is "line", the second only when that
            // fails and Provider.SPOTIFY's id is "line", and otherwise the result is "unknown"
            // whatever the package is.
            when {
                // contains with ignoreCase true matches the marker anywhere in the name in any
                // letter case, and a name holding the first and second markers maps to the first.
                packageName.contains("noteburner", true) -> "Alderway Line Music Converter"
                packageName.contains("sidify", true) -> "Brightmoor Line Converter"
                packageName.contains("tunecable", true) -> "Corvale Line Downloader"
                else -> "unknown"
            }
        } else if (Provider.SPOTIFY.id == "line") {
            when {
                packageName.contains("noteburner", true) -> "Alderway Spotify Music Converter"
                packageName.contains("sidify", true) -> "Brightmoor Music Converter"
                packageName.contains("tunecable", true) -> "Corvale Spotify Downloader"
                else -> "unknown"
            }
        } else "unknown"

    /**
     * Uses the same provider check and marker order as getAppTitle, so the title and id always
     * come from the same branch.
     */
    @JvmStatic
    fun getAppId(packageName: String): String =
        if (Provider.LINE.id == "line") {
            when {
                packageName.contains("noteburner", true) -> "alderway-line-music-android"
                packageName.contains("sidify", true) -> "brightmoor-line-music-android"
                packageName.contains("tunecable", true) -> "corvale-line-music-android"
                else -> "unknown"
            }
        } else if (Provider.SPOTIFY.id == "line") {
            when {
                packageName.contains("noteburner", true) -> "alderway-spotify-music-android"
                packageName.contains("sidify", true) -> "brightmoor-spotify-music-android"
                packageName.contains("tunecable", true) -> "corvale-spotify-music-android"
                else -> "unknown"
            }
        } else "unknown"

    /**
     * Selects the update-config address through the same provider-then-marker cascade.
     */
    @JvmStatic
    fun getUpdateConfigUrl(packageName: String): String =
        if (Provider.LINE.id == "line") {
            when {
                packageName.contains("noteburner", true) ->
                    "https://www.alderway.example/li-music-converter-windows/android-version-config.json"
                packageName.contains("sidify", true) ->
                    "https://www.brightmoor.example/li-android/android-version-config.json"
                packageName.contains("tunecable", true) ->
                    "https://www.corvale.example/upgrade/li-downloader-android/android-version-config.json"
                else -> "unknown"
            }
        } else if (Provider.SPOTIFY.id == "line") {
            when {
                packageName.contains("noteburner", true) ->
                    "https://www.alderway.example/sp-music-converter-windows/android-version-config.json"
                packageName.contains("sidify", true) ->
                    "https://www.brightmoor.example/sp-android/android-version-config.json"
                packageName.contains("tunecable", true) ->
                    "https://www.corvale.example/upgrade/sp-downloader-android/android-version-config.json"
                else -> "unknown"
            }
        } else "unknown"

    /**
     * Selects the package download address through the same cascade, falling back to "unknown".
     */
    @JvmStatic
    fun getDownloadUrl(packageName: String): String =
        if (Provider.LINE.id == "line") {
            when {
                packageName.contains("noteburner", true) ->
                    "https://www.alderway.example/aw-line-downloader.apk"
                packageName.contains("sidify", true) ->
                    "https://www.brightmoor.example/line-music-converter.apk"
                packageName.contains("tunecable", true) ->
                    "https://www.corvale.example/corvale-li-downloader.apk"
                else -> "unknown"
            }
        } else if (Provider.SPOTIFY.id == "line") {
            when {
                packageName.contains("noteburner", true) ->
                    "https://www.alderway.example/aw-sp-downloader.apk"
                packageName.contains("sidify", true) ->
                    "https://www.brightmoor.example/brightmoor-music-converter.apk"
                packageName.contains("tunecable", true) ->
                    "https://www.corvale.example/corvale-sp-downloader.apk"
                else -> "unknown"
            }
        } else "unknown"

    /**
     * Uses only the marker checks and not the provider, so its result does not change with
     * provider ids.
     */
    @JvmStatic
    fun getBrandName(packageName: String): String =
        when {
            packageName.contains("noteburner", true) -> "Alderway"
            packageName.contains("sidify", true) -> "Brightmoor"
            packageName.contains("tunecable", true) -> "Corvale"
            else -> "unknown"
        }

    @JvmStatic
    fun getRedirectUrl(packageName: String, type: String): String {
        val context = AppConfig.getAppContext()
        // Keeps only the language part, so "pt_BR" or "zh-CN" becomes "pt" or "zh", and a value
        // with no separator is kept whole.
        val lang = LanguageManager.getSavedLanguage(context).split('-', '_')[0]
        // An unmatched package gives the base "unknown", so the link starts
        // "unknown?brand=unknown".
        val baseUrl = when {
            packageName.contains("noteburner", true) -> "https://www.alderway.example/redirect.php"
            packageName.contains("sidify", true) -> "https://www.brightmoor.example/redirect.php"
            packageName.contains("tunecable", true) -> "https://www.corvale.example/redirect.php"
            else -> "unknown"
        }
        val brand = AppInfo.getBrandName(packageName)
        // For a package with the second marker and language "de", the builder holds that brand's
        // redirect base followed by ?brand=Brightmoor&app=line-music&os=android&language=de, then
        // the "&type=" key and type are passed to CommonUtils.appendTwoAndGet.
        return CommonUtils.appendTwoAndGet(
            StringBuilder().append(baseUrl).append("?brand=").append(brand)
                .append("&app=line-music&os=android&language=").append(lang),
            "&type=",
            type
        )
    }

    @JvmStatic
    fun getVersionName(context: Context): String =
        try {
            // A null versionName and any exception from the lookup both fall back to "1.0.0".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    ?: "1.0.0"
        } catch (_: Exception) {
            "1.0.0"
        }

    // ── Device ──────────────────────────────────────────────────────────

    @JvmStatic
    fun getDeviceId(context: Context): String? {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // An empty stored value counts the same as a missing one, so a new id is generated in
        // either case.
        var id = prefs.getString("DeviceId", "")
        if (id.isNullOrEmpty()) {
            // ANDROID_ID is used when present and a random UUID otherwise, and the chosen id is
            // stored so later calls return it.
            id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?: UUID.randomUUID().toString()
            // apply writes asynchronously, but the id is returned right away from memory.
            prefs.edit().putString("DeviceId", id).apply()
        }
        return id
    }
}
