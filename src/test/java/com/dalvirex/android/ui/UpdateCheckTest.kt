package com.dalvirex.android.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.AppConfig
import app.core.EventBuilder
import app.core.Ids
import app.core.Strings
import app.log.Logger
import app.net.AppInfo
import app.scripts.ScriptManager
import app.ui.AboutFragment
import app.ui.UpdateResultHandler
import app.update.UpdateRequired
import com.dalvirex.android.Updata.UpdateCheckResult.UpdateAvailable
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The update check from MainActivity. The version config and the APK sit at the unknown brand's
 * URLs (AppInfo), so those fetches end in the code's own failure path; the page scripts and the
 * install trace events reach the stand-in through AppConfig.scriptUrl and EventBuilder.serverUrl.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Before
    fun pointUrlsAtStandIn() {
        server = StandInServer.start(folder.root)
        AppConfig.serverUrl = server.url("/trace")
        EventBuilder.serverUrl = server.url("/trace/events")
        EventBuilder.isTraceDisabled = false
        AppConfig.scriptUrl = server.url("/scripts/")
        AppConfig.isDebug = false
    }

    @After
    fun stop() = server.stop()

    private fun runMainUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun start(lastCheck: Long = System.currentTimeMillis()): MainActivity {
        prefs.edit().putLong("checkUpdateTime", lastCheck).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun updateDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun upgradeEvents() = server.requests("/trace/events").map {
        JSONArray(JSONObject(it.text()).getString("events")).getJSONObject(0).getJSONObject("content")
    }.filter { it.optString("type") == "upgrade" }.map { it.getString("status") + "/" + it.optString("result") }

    @Test
    fun dailyCheckShowsTheDialogForANewerVersionNothingForTheCurrentOneAndAToastOnFailure() {
        val main = start(lastCheck = 0)
        runMainUntil { toast() != null }
        assertEquals(app.getString(Strings.check_version_failed), toast())
        assertEquals(0L, prefs.getLong("checkUpdateTime", -1))

        // What the check stores for an up-to-date APK: no dialog, no toast, the check time is saved.
        main.viewModel.errorState.value = UpdateRequired(jsCode = 0, needApkVersion = 1)
        runMainUntil { prefs.getLong("checkUpdateTime", 0) > 0 }
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(ShadowDialog.getLatestDialog())

        main.viewModel.errorState.value = UpdateAvailable(2, 0, "2.0.0", 1)
        runMainUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = updateDialog()
        assertTrue(dialog.isShowing)
        assertEquals("2.0.0", dialog.findViewById<TextView>(Ids.versionName).text.toString())
        assertEquals(AppInfo.getRedirectUrl(main.packageName, "releasenotes"),
            shadowOf(dialog.findViewById<WebView>(Ids.updata_desc)).lastLoadedUrl)
        runMainUntil { main.viewModel.state.value == null }

        dialog.findViewById<View>(Ids.not_updata).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aboutCheckShowsTheFailureTheLatestToastOrTheDialog() {
        val main = start()
        val about = AboutFragment().also { it.show(main.supportFragmentManager, "AbortFragment") }
        shadowOf(Looper.getMainLooper()).idle()

        about.binding.checkForUpdates.performClick()
        runMainUntil { toast() != null }
        assertEquals(app.getString(Strings.check_version_failed), toast())

        // The answers the check gives for an up-to-date and a newer version.
        UpdateResultHandler(UpdateRequired(0, 1), about).run()
        assertEquals(app.getString(Strings.is_new_version), toast())
        UpdateResultHandler(UpdateAvailable(2, 0, "2.0.0", 1), about).run()
        assertEquals("2.0.0", updateDialog().findViewById<TextView>(Ids.versionName).text.toString())
    }

    @Test
    fun updateNowAsksForTheInstallPermissionAndDownloadsOnceGranted() {
        val main = start()
        main.showUpdateDialog(2, "2.0.0")
        val dialog = updateDialog()
        dialog.findViewById<View>(Ids.updata_now).performClick()
        runMainUntil { !dialog.isShowing }

        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:${main.packageName}", settings.dataString)
        assertEquals(listOf("start/", "permission/false"), upgradeEvents())

        // Granted: the download starts at the unknown brand's APK URL and ends in its error log,
        // so no installer is started.
        shadowOf(main.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        val log = { Logger.logDir()!!.listFiles()!!.joinToString("") { it.readText() } }
        runMainUntil { log().contains("Update download err 2.0.0") }
        assertEquals(listOf("start/", "permission/false", "permission/true"), upgradeEvents())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aNewerPageScriptVersionIsDownloadedWhenTheApkIsNewEnough() {
        File(folder.root, "scripts").mkdirs()
        for (v in listOf(5, 6, 7)) File(folder.root, "scripts/scripts-$v.json").writeText("""{"parse":"// $v"}""")
        val main = start()

        main.viewModel.errorState.value = UpdateRequired(jsCode = 5, needApkVersion = 1)
        runMainUntil { ScriptManager.readVersion(app) == "5" }
        // A version that needs a newer APK is left alone; the next one that doesn't is taken.
        main.viewModel.errorState.value = UpdateRequired(jsCode = 6, needApkVersion = 2)
        shadowOf(Looper.getMainLooper()).idle()
        main.viewModel.errorState.value = UpdateRequired(jsCode = 7, needApkVersion = 1)
        runMainUntil { ScriptManager.readVersion(app) == "7" }

        assertEquals(listOf("/scripts/scripts-5.json", "/scripts/scripts-7.json"), server.requests().map { it.path }.filter { it.startsWith("/scripts/") })
    }
}
