/*
 * Gives a view an outline covering its full bounds with corners rounded by 4 dp, converted to
 * pixels with the app context on each call.
 */
package app.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.core.AppConfig
import app.net.DpUtils

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val width = view.width
        val height = view.height
        val appContext = AppConfig.getAppContext()

        val radius = DpUtils.dpToPx(appContext, 4)
        outline.setRoundRect(0, 0, width, height, radius.toFloat())
    }
}
