/*
 * Drives MainActivity under Robolectric through its data-binding layout. The tests cover the four
 * navigation tabs with their marks and the download badge, and the clearing of external files on
 * start. They also cover long-press selection and deletion in the download list, and the
 * navigate_to extra on create and on a new intent. Tests that queue tasks first put a new
 * ConvertQueue into TrackListFetcher's static taskManager, so tasks from earlier tests do not
 * show.
 */
package com.dalvirex.android.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.Ids
import app.databinding.ActivityMainBindingImpl
import app.download.TrackListFetcher
import app.download2.ConvertQueue
import app.download2.DownloadTask
import app.download2.TaskState
import app.ui.DownloadListFragment
import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Idles the main looper so pending fragment transactions commit. It then returns the tag of
     * the one added, non-hidden fragment, or null when there are none or several.
     */
    private fun shown(activity: MainActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.singleOrNull { it.isAdded && !it.isHidden }?.tag
    }

    /**
     * Builds a WAITING DownloadTask whose taskId is "task-" plus id, so the list left after a
     * deletion can be checked by taskId.
     */
    private fun task(id: String) = DownloadTask(
        "task-$id", id, "Song $id", "https://music.example/track/$id", SpotifyAlbum("Album", "2020"), "Mix",
        listOf(SpotifyArtist("Artist")), TaskState.WAITING, 0, System.currentTimeMillis(), "", "1", "1", "2020",
        false, false, 0, false, mutableListOf()
    )

    @Test
    fun eachNavTabShowsItsFragmentAndIsMarked() {
        val files = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!
        // These files are written before the activity is built, so the clearing done on start can
        // be observed.
        File(files, "old.m4a").writeText("x")
        File(files, "logs").mkdirs()
        File(files, "logs/log.txt").writeText("kept")
        TrackListFetcher.taskManager = ConvertQueue()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = activity.binding as ActivityMainBindingImpl
        assertEquals("home", shown(activity))
        // The start clears the external files dir but for the logs.
        assertFalse(File(files, "old.m4a").exists())
        assertTrue(File(files, "logs/log.txt").exists())
        // The badge shows the queue's running downloads once the download tab counts them.
        runBlocking { TrackListFetcher.taskManager.runTasks(listOf(task("a"), task("b"))) }
        binding.navDownload.performClick()
        // Called only to idle the looper; the tag is not checked here.
        shown(activity)
        assertEquals("2", binding.downloadBadge.text.toString())
        assertEquals(View.VISIBLE, binding.downloadBadge.visibility)
        // The order leaves home first and ends back on it, so each tab is entered from another
        // one.
        val tabs = listOf(binding.navDownload to "download", binding.navAudio to "audio", binding.navSetting to "setting", binding.navHome to "home")
        // The selected slot shows its marked view (homeSelect home, downloadSelect download, audioSelect audio, settingSelect setting).
        val marks = mapOf("home" to binding.homeSelect, "download" to binding.downloadSelect, "audio" to binding.audioSelect, "setting" to binding.settingSelect)
        for ((tab, tag) in tabs) {
            tab.performClick()
            assertEquals(tag, shown(activity))
            // The message argument t names which mark failed. Only the slot matching the shown tag
            // is VISIBLE, and the other three are GONE.
            marks.forEach { (t, mark) -> assertEquals(t, if (t == tag) View.VISIBLE else View.GONE, mark.visibility) }
        }
    }

    @Test
    fun longPressedDownloadRowStaysSelectedAndIsDeleted() {
        TrackListFetcher.taskManager = ConvertQueue()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { TrackListFetcher.taskManager.runTasks(listOf(task("a"), task("b"))) }
        (activity.binding as ActivityMainBindingImpl).navDownload.performClick()
        shown(activity)
        val list = (activity.supportFragmentManager.findFragmentByTag("download") as DownloadListFragment).binding!!.taskList
        // A second long press on the same row keeps it selected.
        repeat(2) { list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick(); shown(activity) }
        activity.binding.deleteButtonContainer.performClick()
        // Deletion goes through the confirm button of the dialog that delete opens.
        ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.btn_confirm).performClick()
        shown(activity)
        // Only task-b remains, so exactly the selected row was removed.
        assertEquals(listOf("task-b"), TrackListFetcher.taskManager.taskList.map { it.taskId })
    }

    @Test
    fun navigateToOpensDownloadOrAudioOnCreateAndOnNewIntent() {
        val intent = Intent().putExtra("navigate_to", "download")
        // The extra is on the creating intent, so the download tab must be picked during onCreate.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName("com.dalvirex.android", MainActivity::class.java.name)).setup()
        assertEquals("download", shown(controller.get()))
        // newIntent delivers to the existing instance, so switching to audio here goes through
        // onNewIntent.
        controller.newIntent(Intent().putExtra("navigate_to", "audio"))
        assertEquals("audio", shown(controller.get()))
        assertTrue((controller.get().binding as ActivityMainBindingImpl).audioSelect.visibility == View.VISIBLE)
    }
}
