package app.ui

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.Ids
import app.core.Strings
import app.core.StyleResourceIds
import app.download.TrackListFetcher
import app.download2.ConvertQueue
import app.download2.DownloadTask
import app.download2.TaskState
import app.download3.PlayerSession
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The download tab hosted on its own (MainActivity hosts it in the app), over two queued tracks.
 * The page never answers the media URL, so a started task stays running without converting.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var queue: ConvertQueue
    private lateinit var fragment: DownloadListFragment

    @Before
    fun setUp() {
        queue = ConvertQueue().apply { webOperator = PlayerSession().also { it.webView = WebView(app) } }
        TrackListFetcher.taskManager = queue
        TrackListFetcher.pausedState.value = false
    }

    private fun task(id: String, state: TaskState) = DownloadTask(
        "task-$id", id, "Song $id", "https://music.example/track/$id", SpotifyAlbum("Album", "2020"), "Mix",
        listOf(SpotifyArtist("Artist")), state, 0, System.currentTimeMillis(), "", "1", "1", "2020",
        false, false, 0, false, mutableListOf()
    )

    private fun open(state: TaskState) {
        runBlocking { queue.runTasks(listOf(task("a", state), task("b", state))) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(StyleResourceIds.AppTheme)
        val activity = controller.setup().get()
        fragment = DownloadListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.adapter.itemCount == 2 }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun text(id: Int, vararg args: Any) = fragment.getLocalizedContext().getString(id, *args)

    @Test
    fun pauseAllAndResumeAllUpdateTheStatistics() {
        open(TaskState.WAITING)
        val stats = fragment.binding!!.statisticsText
        waitFor { stats.text == text(Strings.only_downloading, 2) }

        fragment.binding!!.pauseAllButton.performClick()
        waitFor { stats.text == text(Strings.only_paused, 2) }
        assertTrue(queue.taskList.all { it.status == TaskState.PAUSED })

        fragment.binding!!.pauseAllButton.performClick()
        waitFor { stats.text == text(Strings.only_downloading, 2) }
        assertEquals(1, queue.taskList.count { it.status == TaskState.RUNNING })
    }

    @Test
    fun deleteSelectedTasks() {
        open(TaskState.PAUSED)
        fragment.binding!!.deleteDownloadButton.performClick()
        // MainActivity's delete bar calls onFinished; with none selected it shows a toast.
        fragment.onFinished()
        assertEquals(text(Strings.select_one), ShadowToast.getTextOfLatestToast())

        waitFor { fragment.binding!!.taskList.findViewHolderForAdapterPosition(0) != null }
        fragment.binding!!.taskList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(text(Strings.select_songs, 1), fragment.binding!!.deleteDescText.text.toString())
        fragment.onFinished()
        ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.btn_confirm).performClick()
        waitFor { fragment.adapter.itemCount == 1 && queue.taskList.size == 1 }
        assertEquals("task-b", queue.taskList.single().taskId)
    }

    @Test
    fun searchFiltersTheList() {
        open(TaskState.PAUSED)
        fragment.binding!!.keySearchEdit.setText("song b")
        waitFor { fragment.adapter.itemCount == 1 }
        assertEquals("task-b", fragment.adapter.tasks.single().taskId)
        fragment.binding!!.keySearchEdit.setText("")
        waitFor { fragment.adapter.itemCount == 2 }
    }
}
