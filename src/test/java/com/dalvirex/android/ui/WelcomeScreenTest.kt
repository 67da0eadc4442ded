package com.dalvirex.android.ui

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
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

@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Test
    fun firstStartShowsThreePagesWithFollowingDotsThenExperienceOpensMain() {
        prefs.edit().clear().commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(Ids.viewPager)
        val dots = activity.findViewById<TabLayout>(Ids.pageIndicator)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, dots.tabCount)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, dots.selectedTabPosition)
        assertTrue(pager.findViewById<TextView>(Ids.tvTitle).text.isNotEmpty())

        activity.findViewById<TextView>(Ids.btnExperience).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A later start goes straight to the main screen.
        val again = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
