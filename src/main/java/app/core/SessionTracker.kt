/*
 * Holds the session state shared by ActivityTracker, ConfigChangeListener and ForegroundObserver:
 * the start time, the started-activity count and the configuration-change flag. Both
 * ActivityTracker and ForegroundObserver call handleAppBackground, which goes through the same
 * guard in saveSessionDuration.
 */
package app.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner

class SessionTracker {

    var startTime: Long = 0
    var activeCount: Int = 0
    var isConfigChanging: Boolean = false

    private val observer = ForegroundObserver(this)

    companion object {
        @Volatile
        private var instance: SessionTracker? = null

        // Double-checked locking ensures setup runs once, inside the lock, so the callbacks are
        // registered once per process.
        fun getInstance(application: Application): SessionTracker =
            instance ?: synchronized(this) {
                instance ?: SessionTracker().also {
                    instance = it
                    it.setup(application)
                }
            }
    }

    private fun setup(application: Application) {
        application.applicationContext
        // startTime is set only here and never reset on foreground, so each save stores
        // milliseconds since setup; setup at 1000 and background at 61000 stores 60000.
        startTime = System.currentTimeMillis()
        application.registerActivityLifecycleCallbacks(ActivityTracker(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        application.registerComponentCallbacks(ConfigChangeListener(this))
    }

    fun handleAppForeground() {
        // Nothing to do when the app comes to the foreground
    }

    fun handleAppBackground() {
        saveSessionDuration()
    }

    fun saveSessionDuration() {
        if (activeCount == 0 && !isConfigChanging) {
            val now = System.currentTimeMillis()
            val duration = now - startTime
            // AppConfig.mainContext must be assigned first; reading an unset lateinit property
            // throws.
            val prefs = AppConfig.getAppContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            prefs.edit().putLong("duration", duration).apply()
        }
    }
}
