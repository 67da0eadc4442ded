/*
 * Enables swipe-to-refresh only while the view sits at its top (scrollY 0).
 */
package app.ui

import android.view.View

class ScrollChangeListener(private val fragment: WebViewFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        fragment.binding!!.swipeRefreshLayout.isEnabled = scrollY == 0
    }
}
