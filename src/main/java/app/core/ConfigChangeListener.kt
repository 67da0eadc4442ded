package app.core

import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigChangeListener(private val tracker: SessionTracker) : ComponentCallbacks {
    /**
     * Setting the flag stops ActivityTracker and saveSessionDuration from saving a duration until
     * an activity starts again (ActivityTracker.onActivityStarted clears it).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Configuration changed, mark flag to skip background event
        tracker.isConfigChanging = true
    }

    override fun onLowMemory() {
    }
}
