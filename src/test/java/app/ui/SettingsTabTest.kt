/*
 * Checks MainActivity's settings tab: the account header and offer banner, the share and buy
 * links, the download settings sheet, the language switch and the about dialog. The top-level
 * helpers are shared with the other test files. startOnSettingsTab stamps "checkUpdateTime" before
 * setup and then taps the setting nav button, and tab looks the AccountFragment up by tag. Tests
 * seed the "app_settings" preferences with the account keys the tab reads, then use
 * pause().resume() to make it read them again.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableResourceIds
import app.core.Ids
import app.core.LanguageManager
import app.core.Strings
import app.databinding.ActivityMainBindingImpl
import app.net.AppInfo
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** Taps MainActivity's "setting" nav tab, which shows [tab]. */
internal fun MainActivity.openSettingsTab(): MainActivity {
    (binding as ActivityMainBindingImpl).navSetting.performClick()
    // Lets the nav click's fragment transaction run so the tab is found by tag right after.
    shadowOf(Looper.getMainLooper()).idle()
    return this
}

/** Starts MainActivity, the day's update check already done, on its settings tab. */
internal fun ActivityController<MainActivity>.startOnSettingsTab(): MainActivity {
    // Stamped with the current time and committed synchronously, so the value is stored before
    // setup starts the activity.
    RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
        .putLong("checkUpdateTime", System.currentTimeMillis()).commit()
    return setup().get().openSettingsTab()
}

/** The settings tab, under MainActivity's tag for it. */
internal val MainActivity.tab get() = supportFragmentManager.findFragmentByTag("setting") as AccountFragment

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    /**
     * The same application that the built activities use, so these preferences are the ones the
     * tab reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    /**
     * Captured per test instance, before any test changes the default.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the controller, not the activity, so tests can drive pause, resume and destroy.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).also { it.startOnSettingsTab() }

    private fun login(email: String, expireDate: String, type: String) {
        // The three keys the header reads; commit() makes them visible before the next resume.
        prefs.edit().putString("SPEmail", email).putString("expire_date", expireDate)
            .putString("registerType", type).commit()
    }

    /**
     * A reified unchecked cast; it throws if the fragment has another type or no fragment is under
     * the tag.
     */
    private inline fun <reified T> dialog(host: MainActivity, tag: String): T =
        host.supportFragmentManager.findFragmentByTag(tag) as T

    @Test
    fun accountHeaderFollowsTheStoredAccount() {
        val controller = start()
        val host = controller.get()
        val b = host.tab.binding
        // With no stored account, the header invites registration and clicking the name opens
        // LoginActivity.
        assertEquals("Register", b.userNameText.text.toString())
        assertEquals("Log in to unlock more", b.leftTimeText.text.toString())
        assertEquals(View.VISIBLE, b.limitedTimeText.visibility)
        b.userNameText.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        login("pro@mail.example", "2099-12-31", "Pro")
        // Only a pause and resume makes the tab read the new account; the header is expected to
        // refresh there.
        controller.pause().resume()
        assertEquals("pro@mail.example", b.userNameText.text.toString())
        assertEquals("Valid until: 2099-12-31", b.leftTimeText.text.toString())
        assertEquals(View.GONE, b.limitedTimeText.visibility)

        // This test expects the date "1000-01-01" to be shown as "Lifetime" and not as a date.
        login("life@mail.example", "1000-01-01", "Pro")
        controller.pause().resume()
        assertEquals("Valid until: Lifetime", b.leftTimeText.text.toString())
        b.imageUser.performClick()
        // With an account stored, the avatar opens LogoutActivity.
        assertEquals(LogoutActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun offerShowsForAnExpiredAccountOnlyAfterFourFailedAccountChecks() {
        login("old@mail.example", "2001-01-01", "Expired")
        // A count of 3 keeps the offer hidden; at 4 it shows after the next resume.
        prefs.edit().putInt("AccountInfoCount", 3).commit()
        val controller = start()
        val b = controller.get().tab.binding
        assertEquals(View.GONE, b.constraintLayout3.visibility)
        prefs.edit().putInt("AccountInfoCount", 4).commit()
        controller.pause().resume()
        assertEquals(View.VISIBLE, b.constraintLayout3.visibility)
    }

    @Test
    fun shareSendsTheDownloadLinkAndBuyOpensTheOrderPage() {
        val host = start().get()
        host.tab.binding.shareImage.performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent, read with the typed getParcelableExtra
        // overload.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(AppInfo.getDownloadUrl(app.packageName), send.getStringExtra(Intent.EXTRA_TEXT))

        host.tab.binding.buyNowText.performClick()
        val order = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, order.action)
        assertEquals(AppInfo.getRedirectUrl(app.packageName, "order"), order.dataString)
        // The order link is the redirect URL whose query ends with the "order" type.
        assertTrue(order.dataString!!.endsWith("&type=order"))
    }

    @Test
    fun downloadSettingsPersistAcrossReopeningUnderTheConvertersKeys() {
        val host = start().get()
        host.tab.binding.downloadSettingLayout.performClick()
        idle()
        var s = dialog<SettingsFragment>(host, "DownloadSetting")
        val formats = mapOf("ORIGINAL" to s.binding.rbOriginal, "MP3" to s.binding.rbMp3,
            "AAC" to s.binding.rbAac, "FLAC" to s.binding.rbFlac, "WAV" to s.binding.rbWav)
        // Each format click saves its key at once. The quality block is hidden only for ORIGINAL,
        // and the 320 row shows only for MP3 and AAC.
        for ((name, row) in formats) {
            row.performClick()
            assertEquals(name, prefs.getString("saveFormat", null))
            assertEquals(if (name == "ORIGINAL") View.GONE else View.VISIBLE, s.binding.outputQuality.visibility)
            // Four bitrates for MP3 and AAC, two bit depths for FLAC and WAV.
            if (name != "ORIGINAL") assertEquals(
                if (name == "MP3" || name == "AAC") View.VISIBLE else View.GONE, s.binding.bit320Layout.visibility)
        }
        // FLAC's bit depth and MP3's bitrate are kept under separate keys, so choosing MP3
        // afterwards leaves "Bit16" stored.
        s.binding.rbFlac.performClick()      // FLAC
        s.binding.bit128Layout.performClick()    // 16 bit
        s.binding.rbMp3.performClick()    // MP3
        s.binding.bit320Layout.performClick()        // 320 kbps
        s.binding.constraintLayout.performClick()          // the output path editor, with the grouping list
        idle()
        val rows = s.binding.setPathRc
        // Finds the row by its label instead of by position, so the list's order does not matter.
        val album = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(Ids.optionText).text == "Album" }
        album.performClick()
        assertEquals("MP3", prefs.getString("saveFormat", null))
        assertEquals("Kbps320", prefs.getString("outputQualityKB", null))
        assertEquals("Bit16", prefs.getString("outputQualityBIT", null))
        assertEquals("Album", prefs.getString("pathOption", null))

        // Dismissing and reopening builds a new sheet that must rebuild its selection from the
        // stored keys alone.
        s.dismiss()
        idle()
        host.tab.binding.downloadSettingLayout.performClick()
        idle()
        s = dialog(host, "DownloadSetting")
        assertEquals(DrawableResourceIds.radio_select, shadowOf(s.binding.imageMp3.drawable).createdFromResId)
        assertEquals(DrawableResourceIds.radio_select, shadowOf(s.binding.image320.drawable).createdFromResId)
        // The 128 row, which held FLAC's 16-bit choice, shows unselected because the current
        // format is MP3 at 320.
        assertEquals(DrawableResourceIds.not_select1, shadowOf(s.binding.image128.drawable).createdFromResId)
        assertEquals("Album", (s.binding.setPathRc.adapter as app.state.OptionAdapter).selected)
    }

    @Test
    fun languageSwitchRelabelsOpenScreensAtOnceAndSurvivesARestart() {
        val controller = start()
        val host = controller.get()
        host.tab.binding.generalSettingsLayout.performClick()
        idle()
        val languages = dialog<LanguageSettingsFragment>(host, "LanguageSetting")
        val list = languages.requireView().findViewById<RecyclerView>(Ids.recyclerView)
        // The second language row, which the later assertion expects to be Japanese.
        list.getChildAt(1).performClick()
        idle()
        // A Japanese context built from a copy of the app's configuration gives the expected
        // strings without changing the app's own resources.
        val ja = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale.JAPANESE) })
        assertEquals(ja.getString(Strings.download_settings), host.tab.binding.downloadSettingsText.text.toString())
        assertEquals(ja.getString(Strings.register), host.tab.binding.userNameText.text.toString())
        assertEquals(ja.getString(Strings.interface_language),
            languages.requireView().findViewById<TextView>(Ids.interface_language).text.toString())
        // Guards against the checks passing trivially if the Japanese string equals the English
        // one.
        assertTrue(ja.getString(Strings.download_settings) != "Download settings")
        val nav = host.binding
        assertEquals(listOf("ホーム", "ダウンロード", "オーディオ", "設定"),
            listOf(nav.homeLabel, nav.downloadLabel, nav.audioLabel, nav.settingLabel).map { it.text.toString() })
        // The language list rebinds after the switch, and the idle lets it finish before its row
        // is read.
        idle()
        assertEquals("日本語", (list.getChildAt(1).findViewById<TextView>(Ids.languageName)).text.toString())

        controller.pause().stop().destroy()
        // Resetting the default locale means the restarted activity can only get Japanese from the
        // saved language setting.
        Locale.setDefault(defaultLocale)
        val again = start().get()
        assertEquals("ja", LanguageManager.getSavedLanguage(again))
        assertEquals(ja.getString(Strings.feedback), again.tab.binding.feedbackText.text.toString())
    }

    @Test
    fun aboutShowsVersionNameAndBrandAndOpensTheWebsite() {
        val host = start().get()
        host.tab.binding.abortLayout.performClick()
        idle()
        val about = dialog<AboutFragment>(host, "AbortFragment")
        // The test build's version name.
        assertEquals("1.0.0", about.binding.versionText.text.toString())
        assertEquals(AppInfo.getAppTitle(app.packageName), about.binding.appnameText.text.toString())
        assertEquals("Copyright © ${AppInfo.getBrandName(app.packageName)}. All rights reserved.",
            about.binding.copyright.text.toString())
        // Tapping the app image opens the website redirect URL.
        about.binding.appImage.performClick()
        val site = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(AppInfo.getRedirectUrl(app.packageName, "website"), site.dataString)
    }
}
