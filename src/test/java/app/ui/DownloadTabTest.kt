/*
 * Drives the download tab of MainActivity under Robolectric against a real ConvertQueue, which the
 * tab reads from the static TrackListFetcher.taskManager. Each test queues two tasks through open,
 * which starts the activity, switches to the tab and waits for both rows. The tests then click the
 * tab's buttons and read the statistics line, the adapter and the queue. All waiting polls through
 * waitFor, which idles the main looper between checks so posted UI work and background work both
 * progress. The service tests first make bindService return a created DownloadService's binder.
 */
package app.ui

import android.content.ComponentName
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.core.Ids
import app.core.Strings
import app.databinding.ActivityMainBindingImpl
import app.download.TrackListFetcher
import app.download2.ConvertQueue
import app.download2.DownloadTask
import app.download2.TaskState
import app.download3.PlayerSession
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import com.dalvirex.android.ui.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * MainActivity's "download" nav tab over two queued tracks. The page never answers the media URL,
 * so a started task stays running without converting.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var queue: ConvertQueue
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var fragment: DownloadListFragment

    @Before
    fun setUp() {
        // The queue runs its tasks through a PlayerSession holding a WebView built on the
        // application context.
        queue = ConvertQueue().apply { webOperator = PlayerSession().also { it.webView = WebView(app) } }
        TrackListFetcher.taskManager = queue
        // pausedState is static, so it is reset before each test; every test then begins unpaused
        // whatever an earlier one left in it.
        TrackListFetcher.pausedState.value = false
    }

    /**
     * Builds a task whose id is task-<id> and whose title is Song <id>, so the search test can
     * match by title and the delete test can check which id is left.
     */
    private fun task(id: String, state: TaskState) = DownloadTask(
        "task-$id", id, "Song $id", "https://music.example/track/$id", SpotifyAlbum("Album", "2020"), "Mix",
        listOf(SpotifyArtist("Artist")), state, 0, System.currentTimeMillis(), "", "1", "1", "2020",
        false, false, 0, false, mutableListOf()
    )

    private fun open(state: TaskState) {
        // Both tasks are queued before the activity exists, so the tab finds them on its first
        // load.
        runBlocking { queue.runTasks(listOf(task("a", state), task("b", state))) }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        (controller.get().binding as ActivityMainBindingImpl).navDownload.performClick()
        // Runs the fragment transaction posted by the nav click, so the tab can then be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        fragment = controller.get().supportFragmentManager.findFragmentByTag("download") as DownloadListFragment
        // The adapter fills from the queue after the view is up, so the count is polled rather
        // than read once.
        waitFor { fragment.adapter.itemCount == 2 }
    }

    /** A created DownloadService answers the tab's bind, as the system would. */
    private fun serviceAnswersBinds(): DownloadService {
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // From here Robolectric hands this binder to any bindService call for DownloadService, in
        // place of the system connecting the service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.onBind(null))
        return service
    }

    /** The converter reports task a at 40%. */
    private fun progress() {
        // The tab observes this progress state; idling the main looper lets its observer run
        // before the caller checks anything.
        queue.taskProgressState.value = mapOf("task-a" to 40)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 5000 ms. Each round fails the test once the deadline has passed;
        // otherwise it idles the main looper and sleeps 5 ms so work on other threads can finish.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Formats through the fragment's localized context, so expected strings match the language the
     * tab shows rather than the default resources.
     */
    private fun text(id: Int, vararg args: Any) = fragment.getLocalizedContext().getString(id, *args)

    @Test
    fun pauseAllAndResumeAllUpdateTheStatistics() {
        open(TaskState.WAITING)
        val stats = fragment.binding!!.statisticsText
        // Two WAITING tasks count as downloading in the statistics line.
        waitFor { stats.text == text(Strings.only_downloading, 2) }

        // The same button toggles: the first click pauses every task, and the second resumes them.
        fragment.binding!!.pauseAllButton.performClick()
        waitFor { stats.text == text(Strings.only_paused, 2) }
        assertTrue(queue.taskList.all { it.status == TaskState.PAUSED })

        fragment.binding!!.pauseAllButton.performClick()
        waitFor { stats.text == text(Strings.only_downloading, 2) }
        // After resuming, the statistics count both tasks as downloading, yet exactly one of them
        // is RUNNING in the queue.
        assertEquals(1, queue.taskList.count { it.status == TaskState.RUNNING })
    }

    @Test
    fun deleteSelectedTasks() {
        open(TaskState.PAUSED)
        // After this click, clicking a row selects it instead of opening it.
        fragment.binding!!.deleteDownloadButton.performClick()
        // MainActivity's delete bar calls onFinished; with none selected it shows a toast.
        fragment.onFinished()
        assertEquals(text(Strings.select_one), ShadowToast.getTextOfLatestToast())

        waitFor { fragment.binding!!.taskList.findViewHolderForAdapterPosition(0) != null }
        fragment.binding!!.taskList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // One selected row gives a count of one in the description line.
        assertEquals(text(Strings.select_songs, 1), fragment.binding!!.deleteDescText.text.toString())
        fragment.onFinished()
        // Confirming the dialog removes task a from both the adapter and the queue, leaving task
        // b.
        ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.btn_confirm).performClick()
        waitFor { fragment.adapter.itemCount == 1 && queue.taskList.size == 1 }
        assertEquals("task-b", queue.taskList.single().taskId)
    }

    @Test
    fun searchFiltersTheList() {
        open(TaskState.PAUSED)
        // Matching ignores case, so song b finds the title Song b. An empty query brings both rows
        // back.
        fragment.binding!!.keySearchEdit.setText("song b")
        waitFor { fragment.adapter.itemCount == 1 }
        assertEquals("task-b", fragment.adapter.tasks.single().taskId)
        fragment.binding!!.keySearchEdit.setText("")
        waitFor { fragment.adapter.itemCount == 2 }
    }

    @Test
    fun aRecreatedTabStartsTheServiceOncePerProgressUpdate() {
        val service = serviceAnswersBinds()
        open(TaskState.WAITING)
        val fm = controller.get().supportFragmentManager
        // Detaching and attaching again tears down and rebuilds the fragment's view on the same
        // instance, the case where a second set of progress observers could pile up.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()
        waitFor { fragment.adapter.itemCount == 2 }
        progress()
        // The update starts the service and binds it, one intent each.
        assertEquals(2, generateSequence { shadowOf(app).nextStartedService }.count())
        // Destroys the service created for this test.
        service.onDestroy()
    }

    @Test
    fun theServiceBoundForProgressIsUnboundWhenTheTabGoes() {
        val service = serviceAnswersBinds()
        open(TaskState.WAITING)
        progress()
        // The progress update binds the service, and isServiceRunning turns true once the bind has
        // gone through.
        waitFor { fragment.isServiceRunning }
        controller.pause().stop().destroy()
        // Destroying the activity with the tab on screen must leave no connection bound.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
        service.onDestroy()
    }
}
