/*
 * Keeps the shared SessionTracker's count of started activities, and asks it to save the session
 * duration when the count drops to zero outside a configuration change or when a finishing
 * activity is destroyed.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.log.Logger

class ActivityTracker(private val tracker: SessionTracker) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        tracker.activeCount++
        // An activity started again means a configuration change in progress is over.
        tracker.isConfigChanging = false
        // Only the start that lifts the count from 0 to 1 counts as entering the foreground; a
        // second activity starting on top does not.
        if (tracker.activeCount == 1) {
            tracker.handleAppForeground()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.info("onActivityStopped")

        tracker.activeCount--
        if (tracker.activeCount == 0 && !tracker.isConfigChanging) {
            tracker.handleAppBackground()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.info("onActivityDestroyed")

        // isFinishing is true only for an activity closed for good, not one being recreated, so
        // rotation alone never saves here.
        if (activity.isFinishing && !tracker.isConfigChanging) {
            tracker.saveSessionDuration()
        }
    }
}
