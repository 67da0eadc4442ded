/*
 * Runs a startup tracking sequence in one suspend call. It loads server addresses from a config
 * endpoint into AppConfig, then asks the usertrace server for an upload URL and a disable flag,
 * which it stores on EventBuilder. After that it posts cached events, the previous session's quit
 * event, the bootstrap and version events, and an install or upgrade event. Network calls run on
 * Dispatchers.IO. Every exception is caught and logged, so callers never see a failure.
 */
package app.core

import android.content.Context
import android.os.Build
import compat.PackageInfoFlagsCompat
import app.net.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.log.Logger

/**
 * 埋点上报客户端
 * <p>负责启动采集和退出采集的事件上报</p>
 */
class TraceUploader(private val context: Context) {

    /**
     * The outer catch covers the config step. A failure there skips every event post below,
     * because the inner try/finally has not been entered yet.
     */
    suspend fun upload() {
        try {
            // On TIRAMISU and later the flags-object overload is used; older releases use the int
            // overload with flags 0. Only versionName and versionCode are read from the result.
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        PackageInfoFlagsCompat.packageInfoFlags()
                    )
                } else {
                    context.packageManager.getPackageInfo(
                        context.packageName,
                        0
                    )
                }

            val appId = context.packageName

            // 发送请求--获取服务器地址配置
            val configUrl = AppInfo.getRedirectUrl(appId, "configlist")
            Logger.info("get configUrl: $configUrl")
            val configResp = withContext(Dispatchers.IO) {
                blockingGet(configUrl)
            }
            Logger.info("get configUrl response: $configResp")

            val get = "reqType=getconfig"
            // If the response is not successful, the AppConfig URLs keep their earlier values. A
            // success with an empty body makes JSONObject throw, which jumps to the outer catch.
            // Missing keys make optString return an empty string.
            if (configResp.isSuccessful()) {
                val json = JSONObject(configResp.body()?.string()?.trim() ?: "")
                AppConfig.serverUrl = json.optString("usertrace")
                AppConfig.feedbackUrl = json.optString("feedback")
                AppConfig.bugReportUrl = json.optString("bugreport")
            }

            // 发送请求--获取是否上报
            val getUrl = AppConfig.serverUrl + "?" + get +
                    "&appIdentifier=${appId}" +
                    "&versionNubmer=${packageInfo.versionName}" +
                    "&buildNumber=${packageInfo.versionCode}"
            Logger.info("get usertrace url: $getUrl")

            // A failure here is only logged, and EventBuilder keeps its previous url and disable
            // flag. The finally block still posts events either way.
            try {
                val progressResp = withContext(Dispatchers.IO) {
                    blockingGetTraceConfig(getUrl)
                }
                Logger.info("UploadTrace url response: $progressResp")

                // optBoolean returns false when the key is absent, so tracing stays enabled unless
                // the server sends true.
                if (progressResp.isSuccessful()) {
                    val entity = progressResp.body()?.string()?.trim() ?: ""
                    val jsonObject = JSONObject(entity)
                    val url = jsonObject.optString("url")
                    val isModuleDisabled = jsonObject.optBoolean("is_module_disable")
                    EventBuilder.serverUrl = url
                    EventBuilder.isTraceDisabled = isModuleDisabled
                }
            } catch (e: Exception) {
                Logger.error("UploadTrace getconfig Exception: ${e.message}", e)
            } finally {
                // Cached events are flushed before any new event is posted, so events stored
                // earlier are sent ahead of this launch's events.
                try {
                    // 发送滞留数据
                    EventBuilder.flushCachedEvents(context)

                    // 发送上次退出事件
                    val sessionDuration = EventBuilder.getSessionDuration(context)
                    // A duration of zero or less means there is no earlier session to report, so
                    // no quit event is built.
                    if (sessionDuration > 0) {
                        val exitEvent = EventBuilder.buildQuitEvent(sessionDuration)
                        val exitResult = EventBuilder.postEvent(context, exitEvent)
                        Logger.debug("UploadTrace exitResult sent: $exitResult")
                    }
                    val licenseInfo = EventBuilder.buildLicenseInfo(context)
                    // 发送Bootstrap事件
                    val bootstrapEvent = EventBuilder.buildBootstrapEvent(context,licenseInfo)
                    val versionEvent = EventBuilder.buildAppVersionEvent(context)
                    val bootstrapResult = EventBuilder.postEvent(context, bootstrapEvent)
                    val versionResult = EventBuilder.postEvent(context, versionEvent)
                    Logger.debug("UploadTrace Bootstrap sent: $bootstrapResult")
                    Logger.debug("UploadTrace VersionInfo sent: $versionResult")

                    // 检查首次启动与升级
                    val prefs = context.getSharedPreferences(
                        "app_settings",
                        Context.MODE_PRIVATE
                    )
                    val currentVersion = AppInfo.getVersionName(context)
                    // Both keys default to true when unset, so a fresh install takes the first
                    // branch.
                    val isFirstLaunch = prefs.getBoolean("KEY_FIRST_LAUNCH", true)
                    val isFirstLaunchThisVersion = prefs.getBoolean(
                        "KEY_FIRST_LAUNCH_" + currentVersion,
                        true
                    )

                    // The flags are cleared before the post, so a failed send is cached instead of
                    // being repeated on the next launch. Clearing the per-version key too stops
                    // the upgrade branch from also firing for the installed version.
                    if (isFirstLaunch) {
                        Logger.info("UploadTrace isFirstLaunch")
                        prefs.edit()
                            .putBoolean("KEY_FIRST_LAUNCH", false)
                            .putBoolean(
                                "KEY_FIRST_LAUNCH_" + currentVersion,
                                false
                            )
                            .apply()
                        // 发送首次安装事件
                        val installEvent =
                            EventBuilder.buildInstallEvent(
                                context,
                                "install",
                                "",
                                "",
                                ""
                            )
                        val installResult = EventBuilder.postEvent(context, installEvent)
                        if (!installResult) {
                            EventBuilder.cacheEvent(context, installEvent)
                        }
                    } else if (isFirstLaunchThisVersion) {
                        Logger.info("UploadTrace $currentVersion isFirstLaunch")
                        prefs.edit()
                            .putBoolean("KEY_FIRST_LAUNCH", false)
                            .putBoolean(
                                "KEY_FIRST_LAUNCH_" + currentVersion,
                                false
                            )
                            .commit()
                        // 发送升级事件
                        val upgradeEvent = EventBuilder.buildInstallEvent(
                            context,
                            "upgrade",
                            "",
                            "",
                            ""
                        )
                        val upgradeResult = EventBuilder.postEvent(context, upgradeEvent)
                        // A failed upgrade post is cached, and the flush at the start of the next
                        // run picks it up.
                        if (!upgradeResult) {
                            EventBuilder.cacheEvent(context, upgradeEvent)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error("UploadTrace upload events failed: ${e.message}", e)
                }
            }
        } catch (e: Exception) {
            Logger.error("UploadTrace failed: ${e.message}", e)
        }
    }

}
