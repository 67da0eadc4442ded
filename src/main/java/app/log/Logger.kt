package app.log

import android.util.Log
import app.core.AppConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's one logger. Each line goes to logcat and to a dated file in the `logs` folder under
 * the app's external files dir, which the feedback upload attaches and the start-up clean-up keeps.
 */
object Logger {
    private const val TAG = "DalviRex"
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    fun logDir(): File? = runCatching { AppConfig.getAppContext().getExternalFilesDir(null) }.getOrNull()
        ?.let { File(it, "logs").apply { mkdirs() } }

    @Synchronized
    private fun write(level: String, msg: String, tr: Throwable?) {
        val now = Date()
        val dir = logDir() ?: return
        runCatching {
            File(dir, "log_${day.format(now)}.txt").appendText(
                "${time.format(now)} $level $msg${tr?.let { "\n" + Log.getStackTraceString(it) } ?: ""}\n"
            )
        }
    }

    @JvmStatic
    fun d(msg: String) { Log.d(TAG, msg); write("D", msg, null) }

    @JvmStatic
    fun debug(msg: String) = d(msg)

    @JvmStatic
    fun i(msg: String) { Log.i(TAG, msg); write("I", msg, null) }

    @JvmStatic
    fun info(msg: String) = i(msg)

    @JvmStatic
    @JvmOverloads
    fun e(msg: String, tr: Throwable? = null) { Log.e(TAG, msg, tr); write("E", msg, tr) }

    @JvmStatic
    @JvmOverloads
    fun error(msg: String, tr: Throwable? = null) = e(msg, tr)
}
