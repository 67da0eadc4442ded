/*
 * Installs a ConvertQueue as TrackListFetcher.taskManager, with two waiting tasks in both taskList
 * and tasksState. It then starts DownloadService and reads each notification's title and text.
 * PAUSE_DOWNLOAD should pause both tasks and show the paused strings. RESUME_DOWNLOAD should set
 * the first task running while the second waits.
 */
package app.download2

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.Ids
import app.core.Strings
import app.download.TrackListFetcher
import app.download3.PlayerSession
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.trackBean.SpotifyAlbum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The download service's notification follows the queue, and its pause/resume action drives it. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun task(id: String) = DownloadTask(
        "task-$id", id, "Song $id", "", SpotifyAlbum("Album", "2020"), "Mix", emptyList(), TaskState.WAITING,
        0, 0L, "", null, null, null, false, false, 0, false, mutableListOf()
    )

    private fun texts(notification: Notification): Pair<String, String> {
        // Inflates the notification's RemoteViews content view so its two text views can be read.
        val view: View = notification.contentView.apply(app, null)
        return view.findViewById<TextView>(Ids.notification_title).text.toString() to
            view.findViewById<TextView>(Ids.notification_text).text.toString()
    }

    /**
     * Idles the main looper and sleeps until done or 10 seconds pass, then idles once more so a
     * last posted update lands before the assertions.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNotificationShowsProgressAndItsPauseAndResumeWork() {
        // The page never answers, so a resumed task stays running.
        val queue = ConvertQueue().apply { webOperator = PlayerSession().also { it.webView = WebView(app) } }
        TrackListFetcher.taskManager = queue
        val tasks = listOf(task("a"), task("b"))
        queue.taskList.addAll(tasks)
        // tasksState gets its own list copy, but its elements are the same task objects the test
        // checks.
        queue.tasksState.value = ArrayList(tasks)

        // The first command makes the service foreground, so its notification is read from the
        // service's shadow; later ones are read from the NotificationManager under id 2.
        val controller = Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertEquals(app.getString(Strings.downloading) to app.getString(Strings.only_downloading, 2),
            texts(shadowOf(service).lastForegroundNotification))

        controller.withIntent(Intent(app, DownloadService::class.java).setAction("PAUSE_DOWNLOAD")).startCommand(0, 2)
        // Waits on both the task states and the text, since the notification may change after the
        // tasks do.
        waitFor { tasks.all { it.status == TaskState.PAUSED } && texts(notifications.getNotification(2)).second == app.getString(Strings.only_paused, 2) }
        assertEquals(app.getString(Strings.status_paused) to app.getString(Strings.only_paused, 2),
            texts(notifications.getNotification(2)))

        controller.withIntent(Intent(app, DownloadService::class.java).setAction("RESUME_DOWNLOAD")).startCommand(0, 3)
        waitFor { tasks[0].status == TaskState.RUNNING && texts(notifications.getNotification(2)).second == app.getString(Strings.only_downloading, 2) }
        // Only the first task resumes to RUNNING; the second stays WAITING while the text still
        // counts 2.
        assertEquals(TaskState.WAITING, tasks[1].status)
        assertEquals(app.getString(Strings.only_downloading, 2), texts(notifications.getNotification(2)).second)
    }
}
