/*
 * Exercises the Application's start-up work against a StandInServer: the posted trace that sends
 * cached and new events, and a flush that keeps refused events cached. It also covers the session
 * length saved on going to background and CrashLogHandler logging an uncaught exception before
 * passing it on. @Before points EventBuilder and AppConfig at the server. Each test then drives
 * the main looper by hand, because that is where the trace runs.
 */
package com.dalvirex.android

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import app.core.AppConfig
import app.core.CrashLogHandler
import app.core.EventBuilder
import app.core.SessionTracker
import app.log.Logger
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The start-up that App.onCreate runs: trace, session length and crash log. */
@RunWith(RobolectricTestRunner::class)
class StartUpJobsTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Tests seed and read the app's keys through this file, such as duration, KEY_CACHED_EVENTS
     * and KEY_FIRST_LAUNCH.
     */
    private val prefs get() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Before
    fun pointUrlsAtStandIn() {
        // App.onCreate has posted the trace to the main looper; it runs when the test lets it.
        server = StandInServer.start(folder.root)
        AppConfig.serverUrl = server.url("/trace")
        EventBuilder.serverUrl = server.url("/trace/events")
        // This is set before every test because EventBuilder's fields are static and carry over
        // from test to test under Robolectric.
        EventBuilder.isTraceDisabled = false
    }

    @After
    fun stop() = server.stop()

    /**
     * Joins every file in Logger's log directory, so a check finds a line whichever file it landed
     * in; the !! fail the test if the directory or listing is absent.
     */
    private fun log(): String = Logger.logDir()!!.listFiles()!!.joinToString("") { it.readText() }

    /**
     * Idles the main looper every 20 ms until done holds or 10 seconds pass. It does not fail on
     * timeout; the assertions that follow report what is missing.
     */
    private fun runMainUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each events POST carries a JSON object whose "events" field is a JSON array held as a
     * string; only the first element's type is taken from each request.
     */
    private fun postedTypes() = server.requests("/trace/events").map {
        JSONArray(JSONObject(it.text()).getString("events")).getJSONObject(0).getString("type")
    }

    @Test
    fun startupTraceSendsCachedEventsQuitBootstrapVersionAndInstall() {
        // With one cached QUIT event and a stored duration of 5000 seeded, the trace is expected
        // to send two QUIT events ahead of the rest.
        prefs.edit().putString("KEY_CACHED_EVENTS", JSONArray().put(EventBuilder.buildQuitEvent(1)).toString())
            .putLong("duration", 5000).commit()

        // Five is the length of the expected list below, so waiting for fewer would assert on a
        // partial trace.
        runMainUntil { postedTypes().size >= 5 }

        // The config list sits at the unknown brand's URL and fails in the code's own way; the
        // trace goes on with the stand-in's getconfig answer.
        assertTrue(log(), log().contains("request failed: unknown?brand=unknown&app=line-music&os=android"))
        // single() also requires that exactly one getconfig request reached /trace.
        assertTrue(server.requests("/trace").single().query.startsWith("reqType=getconfig&appIdentifier=com.dalvirex.android"))
        assertEquals(listOf("QUIT", "QUIT", "BOOTSTRAP", "APP_VERSION_INFO", "INSTALL"), postedTypes())
        // After the trace, the cache is empty and the first-launch flag is false.
        assertEquals(0, EventBuilder.loadCachedEvents(app).length())
        assertTrue(!prefs.getBoolean("KEY_FIRST_LAUNCH", true))
    }

    @Test
    fun flushSendsCachedEventsAndKeepsTheRefusedOnes() = runBlocking {
        // Answers 500 to any body that mentions QUIT and 200 otherwise, so the two cached events
        // meet different outcomes.
        server.handle("POST", "/trace/events") { _, r ->
            StandInServer.Answer.json(if (r.text().contains("QUIT")) 500 else 200, "{}")
        }
        EventBuilder.cacheEvent(app, EventBuilder.buildQuitEvent(7))
        EventBuilder.cacheEvent(app, EventBuilder.buildAppVersionEvent(app))

        // This runs inside runBlocking, so the flush has returned before the requests and cache
        // are read.
        EventBuilder.flushCachedEvents(app)

        assertEquals(listOf("QUIT", "APP_VERSION_INFO"), postedTypes())
        // The refused QUIT is the only entry left in the cache, and the accepted event is gone.
        assertEquals("QUIT", EventBuilder.loadCachedEvents(app).getJSONObject(0).getString("type"))
        assertEquals(1, EventBuilder.loadCachedEvents(app).length())
    }

    @Test
    fun sessionLengthIsSavedOnGoingToBackgroundAfterARotation() {
        // Robolectric keeps static fields from test to test, so getInstance would hand back the
        // tracker made for an earlier test's App: make this App's one as App.onCreate does.
        SessionTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // This builds the tracker for the current test's App instead of an earlier one.
        SessionTracker.getInstance(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()

        // The rotation goes to the app and then the activity is recreated; this restart must not
        // count as leaving, which the absent duration confirms.
        app.onConfigurationChanged(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        activity.recreate()
        assertTrue(!prefs.contains("duration"))
        // Pausing and stopping the only activity sends the app to background, after which a
        // duration of at least 0 must be stored.
        activity.pause().stop()

        assertTrue(prefs.getLong("duration", -1) >= 0)
    }

    @Test
    fun uncaughtExceptionIsLoggedAndHandedToThePreviousHandler() {
        // The previous default handler is kept and restored in finally, so later tests see their
        // own handler.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val handedOn = mutableListOf<Throwable>()
        // The platform's handler, which ends the process, is the default when App installs its own.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn += e }
        Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler())
        try {
            // join waits until the thread has died, so both handlers have run before the log is
            // read.
            Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }

        assertTrue(log(), log().contains("caughtException: java.lang.IllegalStateException: boom"))
        assertEquals("boom", handedOn.single().message)
    }
}
