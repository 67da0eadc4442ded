package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Registered on ProcessLifecycleOwner, so these fire for the whole app process, alongside the
 * per-activity counting in ActivityTracker.
 */
class ForegroundObserver(private val tracker: SessionTracker) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {  // App entered the foreground
        tracker.handleAppForeground()
    }

    override fun onStop(owner: LifecycleOwner) {     // App went to the background
        tracker.handleAppBackground()
    }
}
