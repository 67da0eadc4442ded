/*
 * Runs ConvertQueue end to end under Robolectric with the host's ffmpeg and ffprobe. setUp makes a
 * one-second AAC track and a cover image and serves them from StandInServer. It points
 * AppConfig.serverUrl at the server's /trace path, clears the database and installs a new queue as
 * TrackListFetcher.taskManager before MainActivity starts. Each test queues DownloadTask objects,
 * then pumps the main looper through runUntil, which answers the WebView's media scripts. Each
 * test then checks task states, output files and records, and one test also checks the library
 * tab.
 */
package app.download2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.os.Looper
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.webkit.WebViewProvider
import app.core.AppConfig
import app.core.Strings
import app.download.TrackListFetcher
import app.databinding.ActivityMainBindingImpl
import app.state.TrackItemViewHolder
import app.ui.LibraryFragment
import app.ui.WebViewFragment
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import com.dalvirex.android.ui.MainActivity
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer

/**
 * Queued tracks run one at a time from the app's start: the home tab's page gives each media URL,
 * ffmpeg converts, Room records.
 */
@RunWith(RobolectricTestRunner::class)
class ConvertQueueTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var main: MainActivity
    private lateinit var webView: WebView
    private lateinit var queue: ConvertQueue

    @Before
    fun setUp() {
        // A one-second 440 Hz sine in AAC, served as the media for each track the tests let
        // succeed.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-c:a", "aac", File(folder.root, "t1.m4a").path)
        // A single 16x16 red frame as PNG, served at the cover URL each task carries.
        ffmpeg("-f", "lavfi", "-i", "color=red:size=16x16:duration=1", "-frames:v", "1", File(folder.root, "cover.png").path)
        server = StandInServer.start(folder.root)
        AppConfig.serverUrl = server.url("/trace")
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        queue = ConvertQueue().also { TrackListFetcher.taskManager = it }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted during the activity's start, so the home fragment and its binding
        // exist for the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        webView = (main.supportFragmentManager.findFragmentByTag("home") as WebViewFragment).binding!!.webView
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the host's ffmpeg quietly, overwriting outputs, and fails the test on a non-zero exit
     * code.
     */
    private fun ffmpeg(vararg args: String) =
        assertEquals(0, ProcessBuilder("/usr/bin/ffmpeg", "-loglevel", "error", "-y", *args).start().waitFor())

    /**
     * The id also names the song ("Song t1") and the track URL, and runUntil reads it back from
     * the page's script to pick the media.
     */
    private fun task(id: String) = DownloadTask(
        "task-$id", id, "Song $id", "https://music.example/track/$id", SpotifyAlbum("Album", "2020"), "Mix",
        listOf(SpotifyArtist("Artist")), TaskState.WAITING, 0, System.currentTimeMillis(), server.url("/cover.png"),
        "1", "1", "2020", false, false, 0, false, mutableListOf()
    )

    /** The script last answered, kept from call to call so that no callback is answered twice. */
    private var answered: String? = null

    /** Answers each "media" script the page is asked with the track's file on the server, until [done]. */
    private fun runUntil(media: (String) -> String?, done: () -> Boolean) {
        val page = shadowOf(webView)
        val end = System.currentTimeMillis() + 60_000
        // Polls with short real sleeps between main-looper runs; the 60-second limit ends a stuck
        // run and leaves the assertions below to report it.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val js = page.lastEvaluatedJavascript
            // Reference inequality (!==) means a script asked again as a new string is answered
            // again, while the very same string is never answered twice.
            if (js != null && page.lastEvaluatedJavascriptCallback != null && js !== answered) {
                answered = js
                // Takes the id from the script's tail, e.g. ("t1") at the end gives t1; a script
                // without that tail throws here.
                val id = Regex("\\(\"(\\w+)\"\\)$").find(js)!!.groupValues[1]
                // The answer is the JSON-quoted full server URL of the chosen path, or the literal
                // null when media returns null.
                page.lastEvaluatedJavascriptCallback.onReceiveValue(media(id)?.let { JSONObject.quote(server.url(it)) } ?: "null")
            }
            Thread.sleep(20)
        }
    }

    /** Android's reading of a converted file's length (the host's part under Robolectric). */
    private fun length(file: File, ms: Long) =
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())

    /**
     * Prints the chosen entries one per line without keys, e.g. one codec name per stream.
     */
    private fun probe(file: File, entry: String) = ProcessBuilder(
        "/usr/bin/ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", file.path
    ).start().inputStream.bufferedReader().readText().trim()

    @Test
    fun eachTrackIsConvertedIntoItsFolderWithTagsAndCoverAndRecorded() {
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString("saveFormat", "MP3").putString("pathOption", "Artist").commit()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(Strings.app_name) + "/Artist")
        val out = File(dir, "Song t1.mp3")
        // Lengths are registered per output path before the run: 2000 ms for t1 and 61000 ms for
        // t2. The records and the library later show them as 00:02 and 01:01.
        length(out, 2_000)
        length(File(dir, "Song t2.mp3"), 61_000)
        val tasks = listOf(task("t1"), task("t2"))
        runBlocking { queue.runTasks(tasks) }
        // Both tasks get the same t1 file, so t2's output is the same sine under its own name.
        runUntil({ "/t1.m4a" }) { tasks.all { it.status == TaskState.COMPLETED } && queue.taskList.isEmpty() }

        // The MP3 holds the audio plus the cover as a png stream, and its title tag is the song
        // name.
        assertEquals("mp3\npng", probe(out, "stream=codec_name"))
        assertEquals("Song t1", probe(out, "format_tags=title"))
        assertTrue(File(dir, "Song t2.mp3").exists())
        val records = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).downloadRecordDao().getAllOnce() }
        assertEquals(mapOf(out.path to 2_000L, File(dir, "Song t2.mp3").path to 61_000L), records.associate { it.filePath to it.duration })
        assertEquals(2, queue.taskSucceeded)
        assertTrue(server.requests("/trace/events").isNotEmpty())

        // The library tab lists each record with its length.
        (main.binding as ActivityMainBindingImpl).navAudio.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val library = main.supportFragmentManager.findFragmentByTag("audio") as LibraryFragment
        runUntil({ null }) { library.adapter.itemCount == 2 }
        // Measured and laid out at 1080x1920 by hand so the RecyclerView creates view holders for
        // both rows.
        val list = library.binding.musicList.apply {
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertEquals(listOf("01:01", "00:02"), (0..1).map { (list.findViewHolderForAdapterPosition(it) as TrackItemViewHolder).binding.tvDuration.text.toString() })
    }

    @Test
    fun aTrackWhoseMediaFailsEndsFailedAndTheNextStillRuns() {
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString("saveFormat", "WAV").putString("pathOption", "None").commit()
        val tasks = listOf(task("bad"), task("t2"))
        runBlocking { queue.runTasks(tasks) }
        // The bad track gets a path the server does not have, the other one the real file.
        runUntil({ if (it == "bad") "/missing.m4a" else "/t1.m4a" }) { tasks[1].status == TaskState.COMPLETED }

        assertEquals(TaskState.FAILED, tasks[0].status)
        assertEquals(listOf(6000, 6000, 6000), tasks[0].errorCodes)
        // With pathOption None the WAV lands directly in the app's folder, and its audio is 24-bit
        // little-endian PCM.
        assertEquals("pcm_s24le", probe(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(Strings.app_name) + "/Song t2.wav"), "stream=codec_name"))
    }

    @Test
    fun aTrackThatCannotBeCopiedIntoTheChosenFolderEndsFailedAndKeepsItsAudio() {
        // A folder chosen earlier whose access is gone: no document provider answers for it.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("saveFormat", "MP3")
            .putString("custom_save_uri", "content://com.android.externalstorage.documents/tree/primary%3AMusic").commit()
        val tasks = listOf(task("t1"))
        runBlocking { queue.runTasks(tasks) }
        runUntil({ "/t1.m4a" }) { tasks[0].status == TaskState.FAILED || tasks[0].status == TaskState.COMPLETED }

        assertEquals(TaskState.FAILED, tasks[0].status)
        // The converted audio stays in the app's external files folder when the copy fails.
        assertTrue(File(app.getExternalFilesDir(null), "Song t1.mp3").exists())
    }

    @Test
    fun pausingATrackThatHasFinishedAndLeftTheQueueDoesNothing() {
        val tasks = listOf(task("t1"))
        runBlocking { queue.runTasks(tasks) }
        runUntil({ "/t1.m4a" }) { queue.taskList.isEmpty() }

        runBlocking { TrackListFetcher.pauseTasks(tasks[0].taskId) }
        assertEquals(TaskState.COMPLETED, tasks[0].status)
    }

    @Test
    fun aTrackThePageGivesNoMediaUrlReloadsItsPageEndsFailedAndTheNextStillRuns() {
        // The renderer's part: the reloaded page reports itself loaded.
        val provider = ReflectionHelpers.getField<WebViewProvider>(webView, "mProvider")
        // Every other call goes on to the saved provider, so only the reported progress changes.
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider::class.java)) { _, m, a ->
            if (m.name == "getProgress") 100 else m.invoke(provider, *(a ?: emptyArray()))
        })
        val tasks = listOf(task("t1"), task("none"), task("t3"))
        runBlocking { queue.runTasks(tasks) }
        runUntil({ if (it == "none") null else "/t1.m4a" }) { tasks[2].status == TaskState.COMPLETED && queue.taskSucceeded == 2 }

        assertEquals(TaskState.FAILED, tasks[1].status)
        // The last URL loaded into the page is that task's track URL, which shows its page was
        // reloaded.
        assertTrue(tasks[1].errorCodes.contains(6030))
        assertEquals(tasks[1].uri, shadowOf(webView).lastLoadedUrl)
        val records = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).downloadRecordDao().getAllOnce() }
        assertEquals(setOf("t1", "t3"), records.map { it.id }.toSet())
    }
}
