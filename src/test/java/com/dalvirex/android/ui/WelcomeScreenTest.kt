/*
 * Checks WelcomeActivity on a cleared preferences file. There are three pager pages, each with its
 * icon, title and description, and a TabLayout dot indicator whose selected dot draws in the brand
 * colour while the others draw gray. The experience button opens MainActivity and finishes, and a
 * later start goes straight to MainActivity. NATIVE graphics mode makes draw produce real pixels
 * for the colour checks.
 */
package com.dalvirex.android.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.core.ColorResourceIds
import app.core.DrawableResourceIds
import app.core.Ids
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeScreenTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Test
    fun firstStartShowsThreePagesEachTextWithItsIconAndTheShownPagesDotInColourThenExperienceOpensMain() {
        // Clearing first makes this a first start whatever earlier tests stored.
        prefs.edit().clear().commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(Ids.viewPager)
        val dots = activity.findViewById<TabLayout>(Ids.pageIndicator)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, dots.tabCount)

        // The colour drawn at the middle of each dot; TabLayout draws the dots' backgrounds.
        fun dotColours(): List<Int> {
            val bitmap = Bitmap.createBitmap(dots.width, dots.height, Bitmap.Config.ARGB_8888)
            dots.draw(Canvas(bitmap))
            return (0 until 3).map { i ->
                val dot = dots.getTabAt(i)!!.view
                // The tab view's left within its parent plus the parent's left gives its x in the
                // TabLayout. For example, a parent left of 0, a dot left of 40 and a width of 24
                // give x 52; y is half the dot's height from the top.
                bitmap.getPixel((dot.parent as android.view.View).left + dot.left + dot.width / 2, dot.height / 2)
            }
        }
        val on = activity.getColor(ColorResourceIds.brand_color_subject)
        val off = activity.getColor(ColorResourceIds.darker_gray)
        val pages = listOf(
            Triple(DrawableResourceIds.ic_high_speed, "High speed", "Download whole playlists quickly."),
            Triple(DrawableResourceIds.ic_format, "Many formats", "Save songs as MP3, M4A, FLAC or WAV."),
            Triple(DrawableResourceIds.ic_tag, "Tags kept", "Title, artist, album and cover are kept with each song."))
        for ((page, shown) in pages.withIndex()) {
            pager.currentItem = page
            // Idling lets the page change reach the indicator and attach the page's fragment
            // before anything is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, dots.selectedTabPosition)
            // Exactly the shown page's dot must be in the brand colour, and each other dot
            // darker_gray.
            assertEquals((0 until 3).map { if (it == page) on else off }, dotColours())
            // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which is
            // the position unless overridden.
            val view = activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            // createdFromResId identifies the resource the drawable came from, so the icon is
            // checked without comparing pixels.
            assertEquals(shown.first, shadowOf(view.findViewById<ImageView>(Ids.ivIcon).drawable).createdFromResId)
            assertEquals(shown.second, view.findViewById<TextView>(Ids.tvTitle).text.toString())
            assertEquals(shown.third, view.findViewById<TextView>(Ids.tvDescription).text.toString())
        }

        activity.findViewById<TextView>(Ids.btnExperience).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A later start goes straight to the main screen.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
