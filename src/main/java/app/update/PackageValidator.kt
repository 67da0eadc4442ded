/*
 * Decides whether a newer build of a package is published by fetching its update config on the IO
 * dispatcher and comparing its versionCode with the installed one; the answer is an
 * UpdateAvailable, UpToDate or Failed state.
 */
package app.update

import app.core.AppConfig
import app.log.Logger
import app.net.ApiClient
import app.net.AppInfo
import com.dalvirex.android.Updata.UpdateCheckResult
import com.dalvirex.android.utils.HttpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

object PackageValidator {
    /**
     * Fetches the package's version config and compares its versionCode with the installed one:
     * a higher one is UpdateAvailable, otherwise UpToDate. Any failure is Failed.
     */
    suspend fun check(packageName: String): PackageCheckResult = withContext(Dispatchers.IO) {
        try {
            // A set AppConfig.updateConfigUrl takes the place of the per-package URL from AppInfo.
            val request = Request.Builder().url(AppConfig.updateConfigUrl ?: AppInfo.getUpdateConfigUrl(packageName)).build()
            when (val result = ApiClient.executeRequest(request)) {
                is HttpUtil.Result.Error -> UpdateCheckResult.Failed(result.exception.toString())
                is HttpUtil.Result.Success -> {
                    val config = ApiClient.gson.fromJson(result.data, UpdateCheckResult.UpdateAvailable::class.java)
                    val installed = AppConfig.getAppContext().packageManager.getPackageInfo(packageName, 0).versionCode
                    // Example: a config versionCode of 42 against an installed 41 returns the
                    // parsed config itself as UpdateAvailable, while 41 or lower keeps only jsCode
                    // and needApkVersion in UpToDate.
                    if (config.versionCode > installed) config else UpToDate(config.jsCode, config.needApkVersion)
                }
            }
        } catch (e: Exception) {
            Logger.error("check version failed", e)
            UpdateCheckResult.Failed(e.toString())
        }
    }
}
