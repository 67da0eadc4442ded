package com.dalvirex.android.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import app.databinding.ActivityMainBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun shown(activity: MainActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }?.tag
    }

    @Test
    fun eachNavTabShowsItsFragmentAndIsMarked() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding as ActivityMainBindingImpl
        assertEquals("home", shown(activity))
        val tabs = listOf(binding.navDownload to "download", binding.navAudio to "audio", binding.navSetting to "setting", binding.navHome to "home")
        // The selected slot shows its marked view (fourthTab home, thirdTab download, firstTab audio, fifthTab setting).
        val marks = mapOf("home" to binding.fourthTab, "download" to binding.thirdTab, "audio" to binding.firstTab, "setting" to binding.fifthTab)
        for ((tab, tag) in tabs) {
            tab.performClick()
            assertEquals(tag, shown(activity))
            marks.forEach { (t, mark) -> assertEquals(t, if (t == tag) View.VISIBLE else View.GONE, mark.visibility) }
        }
    }

    @Test
    fun navigateToOpensDownloadOrAudioOnCreateAndOnNewIntent() {
        val intent = Intent().putExtra("navigate_to", "download")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName("com.dalvirex.android", MainActivity::class.java.name)).setup()
        assertEquals("download", shown(controller.get()))
        controller.newIntent(Intent().putExtra("navigate_to", "audio"))
        assertEquals("audio", shown(controller.get()))
        assertTrue((controller.get().binding as ActivityMainBindingImpl).firstTab.visibility == View.VISIBLE)
    }
}
