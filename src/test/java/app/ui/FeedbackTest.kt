/*
 * Exercises the feedback dialog fragment opened from the settings tab, with AppConfig.feedbackUrl
 * pointed at a StandInServer that records every request. Tests fill in an email and details and
 * press submit. They then either check the inline validation messages, or poll with awaitResult
 * until the result panel appears and read back the multipart form the server got. Each test
 * restores the global URL afterwards, because AppConfig outlives the test.
 */
package app.ui

import android.os.Looper
import android.view.View
import app.core.AppConfig
import app.core.Strings
import app.log.Logger
import com.dalvirex.android.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.StandInServer
import java.io.File
import java.util.zip.ZipInputStream
import kotlin.random.Random

/** The feedback dialog, opened from the menu of MainActivity's settings tab. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var server: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Saved before any test changes it, so stop can put the global value back.
     */
    private val feedbackUrl = AppConfig.feedbackUrl
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own
     * controller, which stop destroys.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @Before
    fun pointFeedbackAtStandIn() {
        // The server is started on the rule's temporary folder, which JUnit removes after each
        // test.
        server = StandInServer.start(folder.root)
        AppConfig.feedbackUrl = server.url("/feedback")
    }

    @After
    fun stop() {
        // Ends the dialog's view lifecycle, which lets go of its observer on the shared language
        // LiveData (a static that outlives this test).
        controller.pause().stop().destroy()
        AppConfig.feedbackUrl = feedbackUrl
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openFeedback(host: MainActivity): FeedbackFragment {
        host.tab.binding.feedbackLayout.performClick()
        // Runs the dialog fragment's commit so it can be found by its tag.
        idle()
        return host.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
    }

    private fun submit(f: FeedbackFragment, email: String, details: String) {
        f.binding.enterEmailAddress.setText(email)
        f.binding.enterFeedbackDetails.setText(details)
        f.binding.submit.performClick()
    }

    private fun awaitResult(f: FeedbackFragment) {
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s until the result panel is visible. A timeout does not
        // fail here, but the progress dialog must be gone either way.
        while (f.binding.submitResult.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertEquals(View.GONE, f.binding.submitProcessDialog.visibility)
    }

    @Test
    fun emptyEmailEmptyDetailsAndMalformedEmailEachShowTheirMessageAndSendNothing() {
        val f = openFeedback(controller.startOnSettingsTab())
        val b = f.binding
        // A blank email counts as missing: only the email hint shows, with the missing-address
        // text, and the details hint stays hidden.
        submit(f, "  ", "The list stays empty")
        assertEquals(View.VISIBLE, b.notEmail.visibility)
        assertEquals("Please enter your email address", b.noEmail.text.toString())
        assertEquals(View.GONE, b.notCode.visibility)

        // With a valid email and blank details, the email hint hides again and the details hint
        // (notCode) shows.
        submit(f, "user@mail.example", " ")
        assertEquals(View.GONE, b.notEmail.visibility)
        assertEquals(View.VISIBLE, b.notCode.visibility)

        // An address without an @ reuses the email hint with the invalid-address text.
        submit(f, "user at mail", "The list stays empty")
        assertEquals(View.VISIBLE, b.notEmail.visibility)
        assertEquals("The email address is not valid", b.noEmail.text.toString())
        assertEquals(View.GONE, b.notCode.visibility)

        // After idling, no progress dialog is up and the server got no request, so all three
        // attempts were rejected before sending.
        idle()
        assertEquals(View.GONE, b.submitProcessDialog.visibility)
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun aMessageReachesTheServerWithTheZippedLogsOrWithoutThemAndAFailureShows() {
        // Written into the logger's directory before the dialog opens, so the upload zips this
        // file.
        File(Logger.logDir(), "log_test.txt").writeText("a line of the log\n")
        val host = controller.startOnSettingsTab()
        var f = openFeedback(host)
        submit(f, "user@mail.example", "The list stays empty")
        // The progress dialog shows as soon as submit is pressed, before the answer arrives.
        assertEquals(View.VISIBLE, f.binding.submitProcessDialog.visibility)
        awaitResult(f)
        assertEquals(app.getString(Strings.feed_success), f.binding.resultTitle.text.toString())
        // single() also checks that exactly one form was posted.
        val sent = server.forms().single()
        assertEquals("user@mail.example", sent.fields["email"])
        assertEquals("The list stays empty", sent.fields["desc"])
        // Besides the user's fields, the form carries the app version and the OS type.
        assertEquals("1.0.0", sent.fields["app_version"])
        assertEquals("android", sent.fields["os_type"])
        val zip = ZipInputStream(sent.files["upload1"]!!.inputStream())
        // Reads every zip entry into a map from name to text, so the log can be checked by its
        // file name.
        val logs = generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
        assertEquals("a line of the log\n", logs["log_test.txt"])
        f.binding.closeDialog.performClick()
        idle()
        assertNull(host.supportFragmentManager.findFragmentByTag("FeedbackFragment"))

        f = openFeedback(host)
        // Clicking selected turns the log attachment off, so the next form carries no files.
        f.binding.selected.performClick()
        submit(f, "user@mail.example", "Without logs")
        awaitResult(f)
        assertEquals("Without logs", server.forms()[1].fields["desc"])
        assertTrue(server.forms()[1].files.isEmpty())
        f.binding.closeDialog.performClick()
        idle()

        // From here the server answers 500, which the dialog shows as a failed upload.
        server.handle("POST", "/feedback") { _, _ -> StandInServer.Answer.json(500, "{}") }
        f = openFeedback(host)
        submit(f, "user@mail.example", "Once more")
        awaitResult(f)
        assertEquals(app.getString(Strings.feed_fail), f.binding.resultTitle.text.toString())
        assertEquals(app.getString(Strings.failed_to_uploading), f.binding.resultDesc.text.toString())
        f.binding.closeDialog.performClick()
        idle()
        // Closing after a failure only hides the result panel. The fragment stays added, so the
        // form remains.
        assertEquals(View.GONE, f.binding.submitResult.visibility)
        assertTrue(f.isAdded)
    }

    @Test
    fun logsOverFiveMegabytesAreRefusedBeforeAnythingIsSent() {
        // 5,300,000 bytes is above five megabytes counted either way (5,000,000 or 5,242,880).
        // Random bytes hardly compress, so the logs stay over the limit even when zipped.
        // Random(1) yields the same bytes on every run.
        File(Logger.logDir(), "log_big.txt").writeBytes(Random(1).nextBytes(5_300_000))
        val f = openFeedback(controller.startOnSettingsTab())
        submit(f, "user@mail.example", "The list stays empty")
        awaitResult(f)
        assertEquals(app.getString(Strings.file_too_large), f.binding.resultDesc.text.toString())
        // The size refusal shows in the result description, and no request is made at all.
        assertTrue(server.requests().isEmpty())
    }
}
