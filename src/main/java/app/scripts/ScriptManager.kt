package app.scripts

import android.content.Context
import app.core.AppConfig
import app.log.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Keeps the page scripts the bridge runs. A version is downloaded from the script server as one
 * JSON object of name to script text, `<scriptUrl>scripts-<version>.json`, and installed under
 * files/scripts together with its version number.
 */
object ScriptManager {
    private fun dir(context: Context) = File(context.filesDir, "scripts")

    /** The installed scripts' version, or null before the first download. */
    fun readVersion(context: Context): String? =
        File(dir(context), "version").takeIf { it.exists() }?.readText()

    /** The installed page script [name], or "" when none is installed. */
    fun readScript(context: Context, name: String): String =
        File(dir(context), "$name.js").takeIf { it.exists() }?.readText() ?: ""

    /** Downloads and installs the scripts of version [jsCode]; a failure keeps the installed ones. */
    suspend fun downloadScripts(context: Context, jsCode: String) = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url("${AppConfig.scriptUrl}scripts-$jsCode.json").build()
            val scripts = OkHttpClient().newCall(request).execute().use {
                check(it.isSuccessful) { "HTTP ${it.code}" }
                JSONObject(it.body!!.string())
            }
            val dir = dir(context).apply { mkdirs() }
            scripts.keys().forEach { File(dir, "$it.js").writeText(scripts.getString(it)) }
            File(dir, "version").writeText(jsCode)
            Logger.info("page scripts $jsCode installed")
        } catch (e: Exception) {
            Logger.error("downloadScripts $jsCode failed", e)
        }
    }
}
