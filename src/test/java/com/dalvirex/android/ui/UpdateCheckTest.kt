/*
 * Drives MainActivity's update check against a StandInServer serving the version config, an APK,
 * page scripts and the account and trace endpoints from a TemporaryFolder. The installed
 * versionCode is 1: a config with versionCode 2 brings the update dialog, and 1 brings nothing or
 * an up-to-date toast. jsCode together with needApkVersion decides whether page scripts are
 * fetched. The checkUpdateTime preference gates the daily check, so tests set it to 0 to force
 * one. Upgrade progress is read back from the posted trace events.
 */
package com.dalvirex.android.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.core.AppConfig
import app.core.EventBuilder
import app.core.Ids
import app.core.Strings
import app.scripts.ScriptManager
import app.ui.AboutFragment
import app.ui.openSettingsTab
import app.ui.tab
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The update check from MainActivity, with the version config, the APK, the page scripts and the
 * trace events on the stand-in server (AppConfig's URL settings).
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    /**
     * config writes the file at this path under the folder root that the server starts from, and
     * updateConfigUrl names the same path.
     */
    private val configPath = "/update/version-config.json"

    @Before
    fun pointUrlsAtStandIn() {
        server = StandInServer.start(folder.root)
        AppConfig.serverUrl = server.url("/trace")
        EventBuilder.serverUrl = server.url("/trace/events")
        EventBuilder.isTraceDisabled = false
        AppConfig.scriptUrl = server.url("/scripts/")
        AppConfig.apiUrl = server.url("/api")
        AppConfig.updateConfigUrl = server.url(configPath)
        AppConfig.downloadUrl = server.url("/update/app.apk")
        AppConfig.isDebug = false
        // The update directory must exist before the test that writes update/app.apk into it.
        File(folder.root, "update").mkdirs()
    }

    @After
    fun stop() = server.stop()

    private fun runMainUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Unlike the loop in StartUpJobsTest, a timeout here fails the test.
        assertTrue("timed out", done())
    }

    /** The version config the stand-in serves (the installed versionCode is 1). */
    private fun config(versionCode: Int, jsCode: Int = 0, needApkVersion: Int = 1) = File(folder.root, configPath).writeText(
        """{"versionCode":$versionCode,"versionName":"2.0.0","jsCode":$jsCode,"needApkVersion":$needApkVersion}"""
    )

    /**
     * lastCheck defaults to now, which leaves the daily check out of a start; passing 0 forces it.
     */
    private fun start(lastCheck: Long = System.currentTimeMillis()): ActivityController<MainActivity> {
        prefs.edit().putLong("checkUpdateTime", lastCheck).commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The update dialog, once shown. */
    private fun updateDialog(): Dialog {
        // Waits for a dialog that has updata_now, so another dialog shown first is not mistaken
        // for it; "2.0.0" is the versionName that config always writes.
        runMainUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(Ids.updata_now) != null }
        assertEquals("2.0.0", ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.versionName).text.toString())
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Keeps the events whose content type is upgrade and renders each as status/result. For
     * example, status permission with result false gives "permission/false", and a missing result
     * gives "start/".
     */
    private fun upgradeEvents() = server.requests("/trace/events").map {
        JSONArray(JSONObject(it.text()).getString("events")).getJSONObject(0).getJSONObject("content")
    }.filter { it.optString("type") == "upgrade" }.map { it.getString("status") + "/" + it.optString("result") }

    @Test
    fun dailyCheckShowsTheDialogForANewerVersionAndLaterClosesIt() {
        config(versionCode = 2)
        start(lastCheck = 0)
        val dialog = updateDialog()
        assertTrue(dialog.isShowing)
        // Pressing not_updata must close the dialog.
        dialog.findViewById<View>(Ids.not_updata).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCurrentVersionShowsNothingTakesThePageScriptsAndIsCheckedOnceADay() {
        File(folder.root, "scripts").mkdirs()
        // Two script versions are served as scripts/scripts-5.json and scripts/scripts-6.json,
        // each with a parse body naming its version.
        for (v in listOf(5, 6)) File(folder.root, "scripts/scripts-$v.json").writeText("""{"parse":"// $v"}""")
        config(versionCode = 1, jsCode = 5)
        prefs.edit().putString("jwt_token", "token").commit()
        val controller = start(lastCheck = 0)
        // The wait covers both the script version being stored and checkUpdateTime being written,
        // since they may finish in either order.
        runMainUntil { ScriptManager.readVersion(app) == "5" && prefs.getLong("checkUpdateTime", 0) > 0 }
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(toast())

        // A resume within the day checks nothing; the next day's does, and leaves a page-script
        // version that needs a newer APK alone.
        controller.pause().resume()
        // jsCode 6 needs APK version 2, above the installed 1.
        config(versionCode = 1, jsCode = 6, needApkVersion = 2)
        prefs.edit().putLong("checkUpdateTime", 0).commit()
        controller.pause().resume()
        runMainUntil { prefs.getLong("checkUpdateTime", 0) > 0 && server.requests("/api/account-info").size >= 2 }
        // Two config fetches mean one for the first start and one for the reset resume, with none
        // for the resume in between.
        assertEquals(2, server.requests(configPath).size)
        assertEquals(2, server.requests("/api/account-info").size)
        assertEquals("5", ScriptManager.readVersion(app))
        // Only scripts-5 was ever requested, so version 6 was left alone.
        assertEquals(listOf("/scripts/scripts-5.json"), server.requests().map { it.path }.filter { it.startsWith("/scripts/") })
    }

    @Test
    fun aboutCheckShowsTheFailureTheLatestToastOrTheDialog() {
        // start() uses today's checkUpdateTime, so only clicks on the about page's button trigger
        // checks here.
        val main = start().get().openSettingsTab()
        main.tab.binding.abortLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val check = (main.supportFragmentManager.findFragmentByTag("AbortFragment") as AboutFragment).binding.checkForUpdates

        // No config file exists yet, so the first check fails with check_version_failed.
        check.performClick()
        runMainUntil { toast() != null }
        assertEquals(app.getString(Strings.check_version_failed), toast())
        config(versionCode = 1)
        check.performClick()
        // The exact text is awaited because the failure toast is still the latest one.
        runMainUntil { toast() == app.getString(Strings.is_new_version) }
        config(versionCode = 2)
        check.performClick()
        updateDialog()
    }

    @Test
    fun updateNowAsksForTheInstallPermissionThenDownloadsAndInstalls() {
        // 50,000 bytes with toByte wrapping every 256 give a pattern in which a truncated or
        // reordered download fails assertArrayEquals.
        val apk = ByteArray(50_000) { it.toByte() }
        File(folder.root, "update/app.apk").writeBytes(apk)
        config(versionCode = 2)
        val main = start(lastCheck = 0).get()
        val dialog = updateDialog()
        dialog.findViewById<View>(Ids.updata_now).performClick()
        runMainUntil { !dialog.isShowing }

        // Without install permission, the first started activity is the unknown-sources settings
        // screen for this package.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:${main.packageName}", settings.dataString)
        assertEquals(listOf("start/", "permission/false"), upgradeEvents())

        // Granted: the APK is downloaded from the stand-in and handed to the installer.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        // The result is fed back as if the user returned from settings after granting.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        var installer: Intent? = null
        // nextStartedActivity hands each started intent out once, so the first non-null one is
        // kept.
        runMainUntil { installer = installer ?: shadowOf(main).nextStartedActivity; installer != null }
        assertEquals(Intent.ACTION_VIEW, installer!!.action)
        assertEquals("application/vnd.android.package-archive", installer!!.type)
        // The APK is saved as update_ plus the new versionCode 2 and shared through the app's
        // fileprovider authority.
        assertEquals("content://${main.packageName}.fileprovider/update/update_2.apk", installer!!.dataString)
        assertArrayEquals(apk, File(main.getExternalFilesDir(null), "update_2.apk").readBytes())
        assertEquals(listOf("start/", "permission/false", "permission/true"), upgradeEvents())
    }
}
