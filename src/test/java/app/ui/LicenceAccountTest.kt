/*
 * Covers login, the account screen and the daily account check against a StandInServer that both
 * AppConfig API URLs point at for the length of each test. Screens are reached as a user would,
 * through the settings tab's avatar, which opens LoginActivity or LogoutActivity depending on the
 * account stored in the app_settings preferences. Login results are also fed straight into
 * LoginResultCollector to check how each licence or error is stored and which dialog or screen
 * follows. Server answers are changed per test with handle, and the recorded requests are read
 * back to check bodies and Authorization headers.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.AppConfig
import app.core.Ids
import app.core.Strings
import app.net.ApiClient
import app.net.DeviceIdProvider
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.ui.MainActivity
import com.dalvirex.android.viewModel.LicenseInfo
import com.dalvirex.android.viewModel.LoginResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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

@RunWith(RobolectricTestRunner::class)
class LicenceAccountTest {

    @get:Rule val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app stores the account in; tests seed it and read it directly.
     */
    private val prefs = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
    private lateinit var server: StandInServer
    /**
     * Both URLs are saved so stop can restore these global settings.
     */
    private val urls = AppConfig.apiUrl to AppConfig.apiBaseUrl

    @Before
    fun pointTheApiAtTheStandIn() {
        server = StandInServer.start(folder.root)
        AppConfig.apiUrl = server.url("/api")
        AppConfig.apiBaseUrl = server.url("/api")
    }

    @After
    fun stop() {
        server.stop()
        AppConfig.apiUrl = urls.first
        AppConfig.apiBaseUrl = urls.second
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        // Runs up to 500 rounds of idle, check and a 10 ms sleep, about 5 s in all. The return
        // inside repeat leaves waitFor as soon as done holds, so reaching fail means it never did.
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
        fail("timed out waiting for $what")
    }

    /** The settings tab's avatar opens the login or the account screen, as the stored account says. */
    private inline fun <reified T : Activity> openFromAvatar(): T {
        val host = Robolectric.buildActivity(MainActivity::class.java).startOnSettingsTab()
        host.tab.binding.imageUser.performClick()
        // The avatar click only records the started activity; the test checks its target and then
        // builds that activity with the same intent.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun storeAccount() {
        // commit writes synchronously, so the account is in place before any screen reads it.
        prefs.edit().putString("jwt_token", "tok-1").putString("SPEmail", "user@mail.example")
            .putString("SPCode", "ABCD-1234").putString("expire_date", "2099-12-31")
            .putString("registerType", "Pro").commit()
    }

    @Test
    fun loginFormShowsItsOwnHintForAnEmptyEmailAndForAnEmptyCode() {
        val b = openFromAvatar<LoginActivity>().binding
        // A whitespace-only email counts as empty, and each field shows only its own hint.
        b.emailEdit.setText("   ")
        b.codeEdit.setText("ABCD-1234")
        b.signIn.performClick()
        assertEquals(View.VISIBLE, b.notEmailLayout.visibility)
        assertEquals(View.GONE, b.notCodeLayout.visibility)
        b.emailEdit.setText("user@mail.example")
        b.codeEdit.setText("")
        b.signIn.performClick()
        assertEquals(View.GONE, b.notEmailLayout.visibility)
        assertEquals(View.VISIBLE, b.notCodeLayout.visibility)
        idle()
        // Neither attempt reached the server.
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun loggingInSendsTheFormToTheLicenceServerAndShowsItsRefusal() {
        val login = openFromAvatar<LoginActivity>()
        // The spaces around the email are trimmed before sending.
        login.binding.emailEdit.setText(" user@mail.example ")
        login.binding.codeEdit.setText("ABCD-1234")
        // Counting the dialogs already shown lets the check see only the two this sign-in adds.
        val shown = ShadowDialog.getShownDialogs().size
        login.binding.signIn.performClick()
        // The progress dialog shows first, then the refusal's tip replaces it.
        waitFor("the refusal") { ShadowDialog.getShownDialogs().size == shown + 2 }
        val (progress, tip) = ShadowDialog.getShownDialogs().drop(shown)
        assertEquals(app.getString(Strings.logining), progress.text(Ids.logining))

        val sent = JSONObject(server.requests("/api/login").single().text())
        assertEquals("user@mail.example", sent.getString("registration_email"))
        assertEquals("ABCD-1234", sent.getString("registration_code"))
        assertEquals(DeviceIdProvider.getGuid(app), sent.getString("guid"))
        assertEquals("android", sent.getString("os"))
        // These fields only have to be present; their values are not checked.
        for (key in listOf("uid", "ap", "apv", "patch", "ver")) assertTrue(key, sent.has(key))

        assertFalse(progress.isShowing)
        assertEquals(app.getString(Strings.login_failed_code_error), tip.text(Ids.login_desc))
        // A refused login stores no account and keeps the login screen open.
        assertNull(prefs.getString("registerType", null))
        assertNull(prefs.getString("jwt_token", null))
        assertNull(prefs.getString("SPEmail", null))
        assertFalse(login.isFinishing)
    }

    @Test
    fun loginResultsAreSortedIntoLicenceStatesAndTheirDialogs() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The collector is fed results directly rather than through a network call; an empty
        // ObjectRef is its second argument.
        val collector = LoginResultCollector(login, Ref.ObjectRef())
        // Each licence as the server's answer carries it, read as the login reads it.
        fun emitLicence(expiry: String) = runBlocking {
            // The expiry is spliced in raw, so the JSON null and the quoted dates go through the
            // same parse the login uses.
            collector.emit(LoginResult.Success(ApiClient.gson.fromJson("""{"jwtToken":"t","app_id":"a","pcode":"c",
                "is_valid":true,"expire_date":$expiry,"product_name":"p","product_logo":"l","web_buy":"w"}""",
                LicenseInfo::class.java)))
        }
        fun emitError(message: String) = runBlocking { collector.emit(LoginResult.Error(message)) }
        fun state() = prefs.getString("registerType", null) to prefs.getString("expire_date", null)
        // Each call pops the next started activity, so null means nothing was started since the
        // last call.
        fun opened() = shadowOf(login).nextStartedActivity?.component?.className

        // A licence with no expiry is stored as Pro with 1000-01-01 and opens the account screen.
        emitLicence("null")
        assertEquals("Pro" to "1000-01-01", state())
        assertEquals(LogoutActivity::class.java.name, opened())
        emitLicence("\"2099-12-31\"")
        assertEquals("Pro" to "2099-12-31", state())
        assertEquals(LogoutActivity::class.java.name, opened())

        // A past expiry is stored as Expired and shows a dialog first; the account screen opens
        // only after its button is pressed.
        emitLicence("\"2001-01-01\"")
        assertEquals("Expired" to "2001-01-01", state())
        val expired = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(Strings.license_has_expired), expired.text(Ids.login_desc))
        assertNull(opened())
        expired.findViewById<TextView>(Ids.ikown).performClick()
        assertEquals(LogoutActivity::class.java.name, opened())

        // An error whose text names the maximum number falls back to Free and shows that reason. A
        // network error shows the network message.
        emitError("HTTP 403: license has maximum number.")
        assertEquals("Free", state().first)
        assertEquals(app.getString(Strings.license_has_maximum_number), ShadowDialog.getLatestDialog().text(Ids.login_desc))
        emitError("Net error: java.net.ConnectException")
        assertEquals(app.getString(Strings.login_failed_net_error), ShadowDialog.getLatestDialog().text(Ids.login_desc))
    }

    @Test
    fun accountScreenShowsTheStoredAccountAndSignsOut() {
        storeAccount()
        var screen = openFromAvatar<LogoutActivity>()
        // The user name shown is the part of the email before the @.
        assertEquals("user", screen.binding.userNameText.text.toString())
        assertEquals("user@mail.example", screen.binding.emailAddressText.text.toString())
        assertEquals(app.getString(Strings.left_time, "2099-12-31"), screen.binding.leftTimeText.text.toString())
        // Buy now is hidden for this Pro account.
        assertEquals(View.GONE, screen.binding.buyNowText.visibility)

        fun signOut(screen: LogoutActivity) {
            screen.binding.signOutText.performClick()
            ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.btn_confirm).performClick()
        }
        signOut(screen)
        waitFor("the screen to close") { screen.isFinishing }
        // The logout call carries the stored token as a Bearer header, and success clears all five
        // keys.
        assertEquals("Bearer tok-1", server.requests("/api/logout").single().header("Authorization"))
        for (key in listOf("jwt_token", "SPEmail", "SPCode", "expire_date", "registerType"))
            assertNull(key, prefs.getString(key, null))

        storeAccount()
        // When the server answers 500, logout shows an error toast, keeps the stored account and
        // leaves the screen open.
        server.handle("POST", "/api/logout") { _, _ -> StandInServer.Answer.json(500, "{}") }
        screen = openFromAvatar()
        signOut(screen)
        waitFor("the logout error") { ShadowToast.getTextOfLatestToast() == app.getString(Strings.logout_error) }
        assertEquals("tok-1", prefs.getString("jwt_token", null))
        assertEquals("user@mail.example", prefs.getString("SPEmail", null))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun dailyAccountCheckCountsEachFailureAndASuccessResetsTheCount() {
        prefs.edit().putString("jwt_token", "tok-1").putInt("AccountInfoCount", 3).commit()
        // The activity is built but not taken through its lifecycle.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        // As MainActivity's onResume runs it with the stored token.
        fun check() = runBlocking {
            val token = prefs.getString("jwt_token", "")!!
            // The token goes in through an ObjectRef, the form in which the updater takes it.
            AccountInfoCountUpdater(Ref.ObjectRef<String>().also { it.element = token }, main).update()
        }
        check()
        // One success resets the stored failure count from 3 to 0 and sends the token as a Bearer
        // header.
        assertEquals(0, prefs.getInt("AccountInfoCount", -1))
        assertEquals("Bearer tok-1", server.requests("/api/account-info").single().header("Authorization"))

        server.handle("POST", "/api/account-info") { _, _ -> StandInServer.Answer.json(503, "{}") }
        check()
        check()
        // Each 503 adds one, so the count goes from 0 to 2 after two failed checks.
        assertEquals(2, prefs.getInt("AccountInfoCount", -1))
    }
}
