/*
 * Waits two seconds, then hides the fragment's parsing progress view.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun hideViewDelayed(fragment: WebViewFragment) {
    delay(2000)
    fragment.binding!!.parseingProgress.visibility = View.GONE
}
