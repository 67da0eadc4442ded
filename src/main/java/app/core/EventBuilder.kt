/*
 * Builds trace events as JSON objects shaped {type, content}, keeps unsent ones as one JSON array
 * string in the "app_settings" preferences, and posts them to serverUrl. cacheEvent appends to
 * that array, and flushCachedEvents later posts each stored event and writes back only the
 * failures plus anything appended meanwhile. postEvent wraps a single event with a device and user
 * description from buildDeviceInfo and runs the blocking HTTP call on the IO dispatcher, reporting
 * success as a boolean. The license and device builders read the same user fields from the
 * preferences that the rest of the app writes.
 */
package app.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.log.Logger
import app.net.AppInfo
import app.scripts.ScriptManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Preference key whose value is the whole cached event array serialized as one string.
 */
const val KEY_CACHED_EVENTS = "KEY_CACHED_EVENTS"

object EventBuilder {

    // Protocol version sent with every trace request
    private val USER_TRACE_PROTOCOL_VERSION = 2

    /**
     * postEvent reads this field, not AppConfig.serverUrl, so changing the URL means setting it
     * here.
     */
    var serverUrl: String = "https://trace.example/"
    /**
     * When true, postEvent returns false without touching the network, so flushCachedEvents keeps
     * every cached event.
     */
    var isTraceDisabled = false
    val httpClient = OkHttpClient()

    // ====== Event type: versionInfo =====

    fun buildAppVersionEvent(context: Context): JSONObject {

        val content = JSONObject()
        content.put("platform", AppInfo.getAppId(context.packageName))
        content.put("version", AppInfo.getVersionName(context))
        content.put("isStore",false)

        val event = JSONObject()
        event.put("type", "APP_VERSION_INFO")
        event.put("content", content)
        return event
    }


    // ===== Event type: INSTALL =====

    fun buildInstallEvent(context: Context,
                          type: String,
                          status: String? = null,
                          targetVersion: String? = null,
                          result: String? = null): JSONObject {
        val content = JSONObject()
        content.put("type", type)
        content.put("machineGUID", AppInfo.getDeviceId(context))
        content.put("osPlatform", "android")
        content.put("osRelease", Build.VERSION.RELEASE)
        content.put("osModel", Build.MODEL)

        // Only the "upgrade" type adds status, target_version and result; any other type carries
        // just the device fields above.
        when (type) {
            "upgrade" -> {
                // A null status leaves "status" out, since JSONObject.put with null removes
                // the key.
                content.put("status", status)
                if (targetVersion != null) content.put("target_version", targetVersion)
                if (result != null) content.put("result", result)
            }
        }

        val event = JSONObject()
        event.put("type", "INSTALL")
        event.put("content", content)
        return event
    }

    // ===== Event type: BOOTSTRAP =====

    fun buildBootstrapEvent(context: Context, codeInfo: JSONObject): JSONObject {

        val sysInfo = JSONObject()
        sysInfo.put("code", codeInfo)
        sysInfo.put("machineGUID", AppInfo.getDeviceId(context))
        // The architecture is a fixed string rather than read from Build, so it is the same on
        // every device.
        sysInfo.put("osArch", "arm64-v8a")
        sysInfo.put("osType", "Android")
        sysInfo.put("osRelease", Build.VERSION.RELEASE)
        sysInfo.put("osHostname", Build.MODEL)
        sysInfo.put("osPlatform", "android")
        sysInfo.put("time", System.currentTimeMillis())

        // Calculate total and free memory
        val runtime = Runtime.getRuntime()
        // Runtime reports this process's Java heap (total and free), not the device's physical
        // memory.
        sysInfo.put("osTotalmem", runtime.totalMemory())
        sysInfo.put("osFreemem", runtime.freeMemory())
        sysInfo.put("osCPU", Build.HARDWARE)

        sysInfo.put("internalVersion", AppInfo.getVersionName(context))
        sysInfo.put("isFreeVersion", true)
        sysInfo.put("patch", ScriptManager.readVersion(context))

        val event = JSONObject()
        event.put("type", "BOOTSTRAP")
        event.put("content", sysInfo)
        return event
    }

    // ===== Event type: CONVERT_END =====

    // Build convert end event content
    @Throws(JSONException::class)
    fun buildConvertEndEvent(
        id: String,
        duration: Long? = null,
        errorCodes: List<String>? = null,
        error: Boolean? = null,
        opData: JSONObject? = null,
        extra: JSONObject? = null,
        context: Context
    ): JSONObject {
        val content = JSONObject().apply {
            put("id", id)

            // Insert optional fields
            duration?.let { put("duration", it) }
            errorCodes?.let { put("errorCode", JSONArray(it)) }
            error?.let { put("error", it) }
            opData?.let { put("opData", it) }

            // Extra keys are copied after id and the optional fields but before the fixed ones, so
            // extra {"id":"y"} replaces the id while extra {"platform":"x"} is overwritten by the
            // AppInfo value below.
            extra?.let {
                val keys = extra.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    put(key, extra.get(key))
                }
            }

            put("useYtb", false)
            put("useWebP", false)
            put("convertMode", "Decrypt")
            put("platform", AppInfo.getAppId(context.packageName))
        }

        val event = JSONObject()
        event.put("type", "CONVERT_END")
        event.put("content", content)
        return event
    }


    // ===== Event type: QUIT =====
    fun buildQuitEvent(duration: Long): JSONObject {
        // Duration is stored as given, with no unit conversion.
        val content = JSONObject().apply {
            put("duration", duration)
        }
        return JSONObject().apply {
            put("type", "QUIT")
            put("content", content)
        }
    }


    // ===== Cache management functions =====

    fun cacheEvent(context: Context, event: JSONObject) {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Stored [a, b] plus c is saved as [a, b, c].
        val eventsStr = loadCachedEvents(context)
        // The stored array is read, extended in memory, then written back in full, so each call
        // rewrites the whole cached list.
        eventsStr.put(event)
        prefs.edit().putString(KEY_CACHED_EVENTS, eventsStr.toString()).apply()
    }

    /**
     * Returns events in stored order: stored [a, b, c] loads as [a, b, c]. Unparseable JSON yields
     * an empty array.
     */
    fun loadCachedEvents(context: Context): JSONArray {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A missing key falls back to "[]", so the first cacheEvent starts from an empty array.
        val json = prefs.getString(KEY_CACHED_EVENTS, "[]") ?: "[]"
        return try {
            JSONArray(json)
        } catch (e: org.json.JSONException) {
            // A corrupt stored string is dropped; the next cacheEvent then overwrites it with only
            // the new event.
            JSONArray()
        }
    }

    // ===== Common data Event type: Build license info =====
    fun buildLicenseInfo(context: Context): JSONObject {

        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val userId = prefs.getString("SPEmail", "") ?: ""
        val code = prefs.getString("SPCode", "") ?: ""
        val expireDate = prefs.getString("expire_date", "") ?: ""

        val licensePlan: String
        val isExpired: Boolean

        // A fixed sentinel value means Lifetime and not expired; an empty string means Trial and
        // expired; anything else must parse as yyyy-MM-dd (LocalDate.parse throws otherwise) and
        // is expired only when strictly before today, so an expiry equal to today still counts as
        // valid.
        when {
            expireDate == "1000-01-01" -> {
                licensePlan = "Lifetime"
                isExpired = false
            }
            expireDate.isEmpty() -> {
                licensePlan = "Trial"
                isExpired = true
            }
            else -> {
                val expiryDate = LocalDate.parse(
                    expireDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
                isExpired = expiryDate.isBefore(LocalDate.now())
                licensePlan = "Time-limited"
            }
        }

        return JSONObject().apply {
            // Registration depends only on a stored code being present, independent of expiry.
            put("isRegister", code.isNotEmpty())
            put("isExpired", isExpired)
            put("userId", userId)
            put("code", code)
            put("licensePlan", licensePlan)
            put("expirationDate", expireDate)
        }
    }

    // ===== Common data Event type: Build device info =====
    @Throws(JSONException::class)
    fun buildDeviceInfo(context: Context): JSONObject {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Accounts with no stored registerType report RegisterType.Free.value.
        val accountType = prefs.getString("registerType", RegisterType.Free.value) ?: RegisterType.Free.value
        val userId = prefs.getString("SPEmail", "") ?: ""
        val code = prefs.getString("SPCode", "") ?: ""

        val expireDate = prefs.getString("expire_date", "") ?: ""

        return JSONObject().apply {

            put("userIdentifier",userId)
            put("userAccountType",accountType)
            put("userCode",code)

            // Device identifier (unique for the phone)
            put("deviceIdentifier", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))

            // App version and build number
            put("versionNumber", "1.0.0")
            // Version and build number are constants here and are not read from the installed
            // package.
            put("buildNumber", 1)

            // Session identifier
            put("sessionIdentifier", AppConfig.sessionId)

            put("appIdentifier", context.packageName)

            // Uses the localized label resource when labelRes is non-zero, otherwise the
            // non-localized label.
            put("appName", context.applicationInfo.labelRes.takeIf { it != 0 }
                ?.let { context.getString(it) } ?: context.applicationInfo.nonLocalizedLabel.toString())
            put("brandName",  AppInfo.getBrandName(context.packageName))
        }
    }

    // Sends a trace event to the server.
    suspend fun postEvent(context: Context, event: JSONObject): Boolean {

        if (isTraceDisabled) {
            Logger.info("UserTrace isDisabled ${isTraceDisabled}")
            return false
        }

        return withContext(Dispatchers.IO) {
            try {
                val bodyJson = JSONObject().apply {
                    put("version", USER_TRACE_PROTOCOL_VERSION)
                    // Device info is rebuilt from preferences on every post, so a changed email or
                    // code shows up in the next request.
                    put("target", buildDeviceInfo(context))

                    val events = JSONArray()
                    events.put(event)

                    // The events array is inserted as a string, so the body holds
                    // "events":"[{...}]" rather than a nested JSON array.
                    put("events", events.toString())
                }
                val JSON = "application/json".toMediaType()

                val requestBody = bodyJson.toString().toRequestBody(JSON)

                Logger.info("postEvent body $requestBody")
                Logger.info("postEvent SERVER_URL $serverUrl")

                val request = Request.Builder()
                    .url(serverUrl)
                    .post(requestBody)
                    .build()
                // use closes the response; any non-2xx status returns false without an exception.
                // Only IOException is caught here, so a JSONException raised while building the
                // body propagates to the caller.
                httpClient.newCall(request).execute().use { response ->
                    val bodyString = response.body?.string()
                    Logger.info("postEvent code=${response.code}, success=${response.isSuccessful}, body=${bodyString}")
                    response.isSuccessful
                }

            } catch (e: IOException) {
                Logger.error("postEvent IOException $e")
                false
            }
        }
    }

    // Flush all cached events, keeping the ones that failed to send
    suspend fun flushCachedEvents(context: Context) {
        // The stored list is loaded once, and the events posted are exactly those present at this
        // moment.
        val cached = loadCachedEvents(context)
        val failedEvents = JSONArray()

        // Events are posted one at a time; failed ones are rewritten in the order tried, which
        // is their stored order.
        for (i in 0 until cached.length()) {
            val event = cached.getJSONObject(i)
            val success = postEvent(context, event)
            if (!success) failedEvents.put(event)
        }
        // Events cached while the posts were under way stand after the loaded ones: keep them.
        val current = loadCachedEvents(context)
        // With 3 loaded events of which 2 fail, and one event cached during the posts (stored
        // length 4), index 3 is kept and the saved array is [fail1, fail2, new].
        for (i in cached.length() until current.length()) failedEvents.put(current.get(i))
        // Update KEY_CACHED_EVENTS
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .edit().putString(KEY_CACHED_EVENTS, failedEvents.toString()).apply()
    }

    // Get session duration (milliseconds) from SharedPreferences
    fun getSessionDuration(context: Context): Long {
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Returns 0 until SessionTracker.saveSessionDuration has stored a value; later saves
        // overwrite it.
        return prefs.getLong("duration", 0L)
    }
}
