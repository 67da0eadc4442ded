/*
 * Tests the home tab's WebView fragment under Robolectric, with ShadowWebView as the page. Each
 * test loads a URL through the fragment's view model, then answers the bridge's most recent script
 * with JSON for the login state or for one page of a playlist. Tests cover the navigation buttons,
 * pull to refresh, the login redirect, paged parsing and its progress, repeated failures,
 * unsupported pages, the error state, a detach during a parse, and a language change.
 * loggedCrashes, used by both tab test files, returns every log line containing "caughtException"
 * across all files in the Logger directory.
 */
package app.ui

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.Ids
import app.core.Strings
import app.log.Logger
import app.login.PlaylistViewModel
import com.dalvirex.android.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.time.Duration
import java.util.Locale

/** The exceptions the app's crash handler wrote to its log. */
internal fun loggedCrashes() = Logger.logDir()!!.listFiles()!!.flatMap { it.readLines() }.filter { "caughtException" in it }

/** The home tab from MainActivity; the page's answers are given to the bridge's pending script. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {
    /**
     * A playlist path, the page type the download action parses; the artist path is rejected.
     */
    private val playlistUrl = "https://music.example/webapp/playlist/pl1"
    private val loggedIn = """{"isLoggedIn":true,"userName":"user@example.com","server":"normal"}"""
    private lateinit var activity: MainActivity
    private lateinit var fragment: WebViewFragment
    private lateinit var page: ShadowWebView
    /**
     * The URL the fragment loaded on start, read before any test loads anything.
     */
    private lateinit var home: String

    @Before
    fun showHomeTab() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        fragment = activity.supportFragmentManager.findFragmentByTag("home") as WebViewFragment
        page = shadowOf(fragment.binding!!.webView)
        home = page.lastLoadedUrl
        // Marks that first load finished so later loads start from a settled page.
        page.performSuccessfulPageLoadClientCallbacks()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = fragment.requireContext().getString(id)

    /** The page answers the script the bridge is waiting on. */
    private fun answer(json: String) {
        // Only the most recently evaluated script is answered, so each answer must follow the step
        // that evaluated it.
        page.lastEvaluatedJavascriptCallback.onReceiveValue(json)
        idle()
    }

    /** Loads [url]; once loaded, the page reports [state] for its user and service. */
    private fun load(url: String, state: String = loggedIn) {
        fragment.viewModel.loadUrl(url)
        // The idle lets the load evaluate its state script before the answer is given to it.
        idle()
        answer(state)
    }

    private fun track(id: String) =
        """{"id":"$id","playlist":"Mix","name":"Song $id","uri":"","album":{"name":"Album","release_date":"2020"},""" +
            """"artists":[{"name":"Artist"}],"durationMs":1000,"type":"track","image":"","playable":true,"isVideo":false}"""

    /**
     * total is fixed at 3; for example, offset 0 with t1 and t2, then offset 2 with t3, together
     * form the whole playlist.
     */
    private fun playlistPage(offset: Int, vararg ids: String) =
        """{"id":"pl1","image":"","name":"Mix","description":"","type":"playlist","uri":"","releaseDate":"2020",""" +
            """"tracks":{"limit":100,"offset":$offset,"next":null,"total":3,"items":[${ids.joinToString(",") { track(it) }}]}}"""

    @Test
    fun thePageLoadsAndTheButtonsDriveTheWebView() {
        load(home)
        val binding = fragment.binding!!
        assertEquals(home, page.lastLoadedUrl)
        assertEquals(View.GONE, binding.progressBar.visibility)

        // Builds a two-entry history, home then playlist, for back and forward to move through.
        page.pushEntryToHistory(home)
        page.pushEntryToHistory(playlistUrl)
        binding.arrowLeft.performClick()
        assertEquals(home, binding.webView.url)
        binding.arrowRight.performClick()
        assertEquals(playlistUrl, binding.webView.url)
        // Back first goes back in the page history instead of leaving the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(home, binding.webView.url)
        binding.webView.loadUrl(playlistUrl)
        binding.homeIm.performClick()
        assertEquals(home, page.lastLoadedUrl)

        binding.swipeRefreshLayout.isRefreshing = true
        // SwipeRefreshLayout has no public getter for its listener, so reflection reads the
        // private field and triggers it as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, page.reloadInvocations)
        // The refresh indicator clears only after the reloaded page reports its state.
        load(home)
        assertEquals(false, binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun aLoggedOutPageShowsTheLoginPageAndALoginShowsTheEmail() {
        load(home, """{"isLoggedIn":false}""")
        // A logged-out state sends the page to the fragment's login URL.
        assertEquals(fragment.loginUrl, page.lastLoadedUrl)

        answer(loggedIn)
        val binding = fragment.binding!!
        assertEquals(View.VISIBLE, binding.usernameTv.visibility)
        assertEquals("Login Email user@example.com", binding.usernameTv.text.toString())
        // Advancing the clock 2 seconds lets the delayed return to the home URL run after login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(home, page.lastLoadedUrl)
    }

    @Test
    fun downloadParsesThePlaylistPageByPageAndOpensTheDialog() {
        load(playlistUrl)
        val binding = fragment.binding!!
        binding.actionDown.performClick()
        assertEquals(View.VISIBLE, binding.parseingProgress.visibility)
        // The first request uses offset 0 and limit 100, with the URL quoted as a JavaScript
        // string.
        assertTrue(page.lastEvaluatedJavascript.endsWith("(${JSONObject.quote(playlistUrl)},0,100)"))

        answer(playlistPage(0, "t1", "t2"))
        // 2 of 3 tracks received gives 2 × 100 / 3 = 66 in integer division; the next request
        // starts at offset 2.
        assertEquals(66, binding.parserProgress.progress)
        assertEquals("66%", binding.parserProgressTv.text.toString())
        assertTrue(page.lastEvaluatedJavascript.endsWith("(${JSONObject.quote(playlistUrl)},2,100)"))

        answer(playlistPage(2, "t3"))
        // Both pages are joined in order in the shared view model before the dialog opens.
        val playlist = ViewModelProvider(activity)[PlaylistViewModel::class.java].playlist.value!!
        assertEquals(listOf("t1", "t2", "t3"), playlist.tracks.items.map { it.id })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CustomDialog") is PlaylistDialogFragment)
        assertEquals(View.GONE, binding.parseingProgress.visibility)
    }

    @Test
    fun aParseThatThePageKeepsFailingEndsWithItsToast() {
        load(playlistUrl)
        fragment.binding!!.actionDown.performClick()
        // Each error answer is followed by a 1-second clock advance for the retry; after the
        // third, the parse gives up with parser_fail.
        repeat(3) {
            answer("""{"error":"not found"}""")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(text(Strings.parser_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, fragment.binding!!.parseingProgress.visibility)
    }

    @Test
    fun downloadOnAnUnsupportedPageOrWithNoPageShowsItsToast() {
        load("https://music.example/webapp/artist/a1")
        fragment.binding!!.actionDown.performClick()
        assertEquals(text(Strings.urlNotSupported), ShadowToast.getTextOfLatestToast())

        // An empty URL yields the inputUrl toast instead of urlNotSupported.
        fragment.binding!!.webView.loadUrl("")
        fragment.binding!!.actionDown.performClick()
        assertEquals(text(Strings.inputUrl), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPageThatReportsAnErrorShowsTheErrorState() {
        load(home)
        // The second load's answer carries an error and the maintenance server, so the error panel
        // shows the maintenance text and the email is hidden.
        load(home, """{"isLoggedIn":true,"errorMessage":"service down","server":"maintenance"}""")
        val binding = fragment.binding!!
        assertEquals(View.GONE, binding.usernameTv.visibility)
        assertEquals(View.VISIBLE, binding.netError.visibility)
        assertEquals(text(Strings.under_maintenance), binding.notNetDesc.text.toString())
    }

    @Test
    fun aParseGoingOnWhileTheViewIsGoneShowsItsProgressOnTheNewView() {
        load(playlistUrl)
        fragment.binding!!.actionDown.performClick()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().detach(fragment).commitNow()
        // The first page arrives while no view exists; the reattached view must show its 66%.
        answer(playlistPage(0, "t1", "t2"))
        fm.beginTransaction().attach(fragment).commitNow()
        idle()
        assertEquals("66%", fragment.binding!!.parserProgressTv.text.toString())
        answer(playlistPage(2, "t3"))
        // The last page then brings the new view to 100%.
        assertEquals("100%", fragment.binding!!.parserProgressTv.text.toString())
        assertEquals(emptyList<String>(), loggedCrashes())
    }

    @Test
    fun aLanguageChangeAfterLoginKeepsTheTitle() {
        // The language switch changes the JVM default locale, so it is saved here and restored
        // before the check.
        val locale = Locale.getDefault()
        load(home)
        val title = fragment.binding!!.appName.text.toString()
        activity.openSettingsTab().tab.binding.generalSettingsLayout.performClick()
        idle()
        val languages = activity.supportFragmentManager.findFragmentByTag("LanguageSetting") as LanguageSettingsFragment
        // The first language row; the check needs only some language change after login.
        languages.requireView().findViewById<RecyclerView>(Ids.recyclerView).getChildAt(0).performClick()
        idle()
        Locale.setDefault(locale)
        // The title read after login must stay the same through the language change.
        assertEquals(title, fragment.binding!!.appName.text.toString())
    }
}
