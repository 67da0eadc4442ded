package app.net

import android.content.Context
import app.core.Constants
import java.util.UUID

object DeviceIdProvider {
    /** A random id made on first use and kept in prefs under "UUID". */
    fun getGuid(context: Context): String {
        val prefs = context.getSharedPreferences(Constants.SPName, Context.MODE_PRIVATE)
        return prefs.getString(Constants.UUID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(Constants.UUID, it).apply()
        }
    }
}
