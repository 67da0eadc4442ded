package app.download2

import android.content.Context
import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import app.core.AppConfig
import app.core.Strings
import app.download.TrackListFetcher
import app.download3.PlayerSession
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import java.io.File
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Queued tracks run one at a time: the page gives each media URL, ffmpeg converts, Room records. */
@RunWith(RobolectricTestRunner::class)
class ConvertQueueTest {
    @get:Rule val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    private lateinit var webView: WebView
    private lateinit var queue: ConvertQueue

    @Before
    fun setUp() {
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-c:a", "aac", File(folder.root, "t1.m4a").path)
        ffmpeg("-f", "lavfi", "-i", "color=red:size=16x16:duration=1", "-frames:v", "1", File(folder.root, "cover.png").path)
        server = StandInServer.start(folder.root)
        AppConfig.serverUrl = server.url("/trace")
        webView = WebView(app)
        queue = ConvertQueue().apply { webOperator = PlayerSession().also { it.webView = webView } }
        TrackListFetcher.taskManager = queue
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
    }

    @After
    fun tearDown() = server.stop()

    private fun ffmpeg(vararg args: String) =
        assertEquals(0, ProcessBuilder("/usr/bin/ffmpeg", "-loglevel", "error", "-y", *args).start().waitFor())

    private fun task(id: String) = DownloadTask(
        "task-$id", id, "Song $id", "https://music.example/track/$id", SpotifyAlbum("Album", "2020"), "Mix",
        listOf(SpotifyArtist("Artist")), TaskState.WAITING, 0, System.currentTimeMillis(), server.url("/cover.png"),
        "1", "1", "2020", false, false, 0, false, mutableListOf()
    )

    /** Answers each "media" script the page is asked with the track's file on the server, until [done]. */
    private fun runUntil(media: (String) -> String, done: () -> Boolean) {
        val page = shadowOf(webView)
        var answered: String? = null
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val js = page.lastEvaluatedJavascript
            if (js != null && page.lastEvaluatedJavascriptCallback != null && js !== answered) {
                answered = js
                val id = Regex("\\(\"(\\w+)\"\\)$").find(js)!!.groupValues[1]
                page.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(server.url(media(id))))
            }
            Thread.sleep(20)
        }
    }

    private fun probe(file: File, entry: String) = ProcessBuilder(
        "/usr/bin/ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", file.path
    ).start().inputStream.bufferedReader().readText().trim()

    @Test
    fun eachTrackIsConvertedIntoItsFolderWithTagsAndCoverAndRecorded() {
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString("saveFormat", "MP3").putString("pathOption", "Artist").commit()
        val tasks = listOf(task("t1"), task("t2"))
        runBlocking { queue.runTasks(tasks) }
        runUntil({ "/t1.m4a" }) { tasks.all { it.status == TaskState.COMPLETED } && queue.taskList.isEmpty() }

        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(Strings.app_name) + "/Artist")
        val out = File(dir, "Song t1.mp3")
        assertEquals("mp3\npng", probe(out, "stream=codec_name"))
        assertEquals("Song t1", probe(out, "format_tags=title"))
        assertTrue(File(dir, "Song t2.mp3").exists())
        val records = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).downloadRecordDao().getAllOnce() }
        assertEquals(setOf(out.path, File(dir, "Song t2.mp3").path), records.map { it.filePath }.toSet())
        assertEquals(2, queue.taskSucceeded)
        assertTrue(server.requests("/trace/events").isNotEmpty())
    }

    @Test
    fun aTrackWhoseMediaFailsEndsFailedAndTheNextStillRuns() {
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
            .putString("saveFormat", "WAV").putString("pathOption", "None").commit()
        val tasks = listOf(task("bad"), task("t2"))
        runBlocking { queue.runTasks(tasks) }
        runUntil({ if (it == "bad") "/missing.m4a" else "/t1.m4a" }) { tasks[1].status == TaskState.COMPLETED }

        assertEquals(TaskState.FAILED, tasks[0].status)
        assertEquals(listOf(6000, 6000, 6000), tasks[0].errorCodes)
        assertEquals("pcm_s24le", probe(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(Strings.app_name) + "/Song t2.wav"), "stream=codec_name"))
    }
}
