/*
 * Converts dp to pixels, shows short toasts from string resources and zips the files in Logger's
 * log dir. The two dp methods and the three toast methods give the same result as dpToPx and
 * showToast.
 */
package app.net

import android.app.Activity
import android.content.Context
import android.widget.Toast
import app.log.Logger
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object DpUtils {
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.
     */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun toPixels(context: Context, dp: Int): Int = dpToPx(context, dp)

    fun showToast(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    fun showMessage(context: Context, resId: Int) = showToast(context, resId)

    fun showError(activity: Activity, resId: Int) = showToast(activity, resId)

    /** The log files zipped into one file in the cache dir, or null when there are none. */
    fun getLogFile(context: Context): File? {
        // A missing dir or failed listing becomes an empty list.
        val logs = Logger.logDir()?.listFiles()?.filter { it.isFile }.orEmpty()
        if (logs.isEmpty()) return null
        // Each call rewrites the same logs.zip.
        val zip = File(context.cacheDir, "logs.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            for (log in logs) {
                out.putNextEntry(ZipEntry(log.name))
                log.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }
}
