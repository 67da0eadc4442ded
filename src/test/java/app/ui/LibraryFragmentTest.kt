/*
 * Runs the library tab end to end. Each test seeds the database with n tracks whose files exist
 * under filesDir and whose MediaPlayer shadow reports n minutes. It then creates MusicService,
 * routes binds to it, opens the tab and waits for both the rows and the view model's service.
 * Clicks on rows, on the mini player and on the player sheet queue startService intents;
 * deliverStarts feeds these in order before assertions read the player, the play list, the sheet's
 * controls or the adapter. Rows run newest first, so with three tracks row 0 is Song 3 and row 2
 * is Song 1.
 */
package app.ui

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Strings
import app.databinding.ActivityMainBindingImpl
import app.db.AudioItem
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * The library tab as the app shows it: MainActivity's "audio" nav tab. Robolectric runs no
 * service by itself, so the test creates MusicService, answers the bind with its binder and hands
 * it the intents the library starts it with.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept in insertion order, so tracks[n - 1] is Song n. Tests use it to find files after
     * deleting rows.
     */
    private lateinit var tracks: List<AudioItem>
    private lateinit var service: MusicService
    private lateinit var activity: MainActivity
    private lateinit var fragment: LibraryFragment

    private fun open(trackCount: Int) {
        val dao = AppDatabase.getInstance(app).downloadRecordDao()
        // Clearing and inserting run on Dispatchers.IO, off the main thread. Clearing first keeps
        // records from earlier runs out of the list.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        tracks = (1..trackCount).map { n ->
            val file = File(app.filesDir, "track$n.mp3").apply { writeText("audio $n") }
            // Song n lasts n minutes.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(n * 60_000, 0))
            // The duration is n minutes in milliseconds and matches the shadow's media info, so
            // seek bar maxima and duration texts can be checked: Song 4 gives 240,000 ms and
            // 04:00.
            AudioItem(file.path, null, "id$n", "Song $n", n * 60_000L, "MP3", 8, "uri$n", "Album", "Artist $n", "", n.toLong())
        }
        runBlocking(Dispatchers.IO) { tracks.forEach { dao.insert(it) } }
        // Only create runs here. onStartCommand is called later, from deliverStarts.
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Any bindService call for MusicService now gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent())
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as ActivityMainBindingImpl).navAudio.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.supportFragmentManager.findFragmentByTag("audio") as LibraryFragment
        // Waits until the rows are loaded and the bind has reached the view model.
        waitFor { fragment.adapter.itemCount == trackCount && fragment.viewModel.musicService != null }
    }

    @After
    fun tearDown() {
        // Destroys the service that open created for this test.
        service.onDestroy()
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to 5000 ms, idling the main looper and sleeping 5 ms between checks, and
        // fails once the time runs out.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** What the system does with startService: the service gets each intent. */
    private fun deliverStarts() {
        while (true) {
            // Drains the queue until nextStartedService is null. The idle afterwards lets UI
            // updates posted by the service run.
            val intent = shadowOf(app).nextStartedService ?: break
            service.onStartCommand(intent, 0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown() = fragment.adapter.getAllSongs().map { it.name }

    private fun row(position: Int): View {
        val list = fragment.binding.musicList
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null, which would make the !! throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Plays the row at [position] and opens the player sheet from the mini player. */
    private fun playAndOpenSheet(position: Int): PlayerBottomSheetFragment {
        row(position).performClick()
        // The row click starts playback through an intent; delivering it makes the mini player
        // show before it is clicked.
        deliverStarts()
        fragment.binding.miniPlayer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("PlayerBottomSheet") as PlayerBottomSheetFragment
    }

    @Test
    fun listsNewestFirstSortsSearchesAndShowsTheEmptyView() {
        open(3)
        // Newest first: the last inserted track leads.
        assertEquals(listOf("Song 3", "Song 2", "Song 1"), shown())
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)
        // Sorting flips the list to oldest first.
        fragment.binding.sortButton.performClick()
        waitFor { shown().first() == "Song 1" }
        assertEquals(listOf("Song 1", "Song 2", "Song 3"), shown())
        // The search matches the artist without regard to case.
        fragment.binding.searchMusic.setText("artist 2")
        waitFor { shown() == listOf("Song 2") }
        // Removing every track from the library leaves the empty view showing.
        runBlocking(Dispatchers.IO) { removeFromLibrary(tracks, fragment.viewModel, false) }
        waitFor { fragment.binding.emptyView.visibility == View.VISIBLE }
    }

    /** Sorts [trackCount] tracks, then the mini player opens the sheet and Select all selects every row. */
    private fun sortThenMiniPlayerAndSelectAllAnswer(trackCount: Int) {
        open(trackCount)
        fragment.binding.sortButton.performClick()
        fragment.binding.miniPlayer.performClick()
        // idleFor moves the clock 500 ms, so delayed work from the sort and the click runs before
        // the sheet is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PlayerBottomSheet") is PlayerBottomSheetFragment)
        fragment.binding.deleteButton.performClick()
        fragment.binding.deleteMusicAll.performClick()
        assertEquals(trackCount, fragment.adapter.selectedItems.size)
    }

    @Test
    fun afterASortTheMiniPlayerAndSelectAllAnswer() = sortThenMiniPlayerAndSelectAllAnswer(3)

    /** One track: the sort leaves the list as it was, so no commit clears the guard. */
    @Test
    fun afterASortOfOneTrackTheMiniPlayerAndSelectAllAnswer() = sortThenMiniPlayerAndSelectAllAnswer(1)

    @Test
    fun theClearButtonClearsTheSearch() {
        open(3)
        fragment.binding.searchMusic.setText("artist 2")
        waitFor { shown() == listOf("Song 2") }
        // The clear icon is on screen while the search box holds text.
        assertTrue(fragment.binding.deleteSearch.isShown)
        fragment.binding.deleteSearch.performClick()
        waitFor { shown().size == 3 }
        assertEquals("", fragment.binding.searchMusic.text.toString())
    }

    @Test
    fun shuffleHoldsAcrossPlayPauseAndNextFollowsIt() {
        open(2)
        // Newest first, row 1 of two is Song 1.
        val sheet = playAndOpenSheet(1).binding!!
        // Song 1, last on screen, is first in the shuffled order.
        repeat(20) { if (service.playList!!.first().name != "Song 1") sheet.shuffleIcon.performClick() }
        // The two clicks pause and then resume, and the shuffled order must survive both.
        repeat(2) { sheet.playIcon.performClick(); deliverStarts() }
        assertEquals(listOf("Song 1", "Song 2"), service.playList!!.map { it.name })
        // 60,000 ms is Song 1's one-minute length.
        assertEquals(60_000, sheet.seekBar.max)
        // At the head of the order there is no previous track, but a next one is offered on both
        // the sheet and the mini player.
        assertFalse(sheet.prevIcon.isEnabled)
        assertTrue(sheet.nextIcon.isEnabled && fragment.binding.playNext.isEnabled)
        sheet.nextIcon.performClick()
        waitFor { sheet.titleText.text.toString() == "Song 2" }
        assertTrue(sheet.prevIcon.isEnabled)
        // Song 2 is the last of two, so next is disabled and previous enabled.
        assertFalse(sheet.nextIcon.isEnabled)
    }

    @Test
    fun playsATappedTrackAndDrivesTheService() {
        open(3)
        // Row 1 of Song 3, Song 2, Song 1 is Song 2.
        row(1).performClick()
        deliverStarts()
        assertEquals(View.VISIBLE, fragment.binding.miniPlayer.visibility)
        assertTrue(service.getPlayer().isPlaying)
        assertTrue(fragment.binding.txtTitle.text.startsWith("Song 2"))

        // The mini player's play button toggles, and each click needs its intent delivered before
        // the player changes.
        fragment.binding.play.performClick()
        deliverStarts()
        assertFalse(service.getPlayer().isPlaying)
        fragment.binding.play.performClick()
        deliverStarts()
        assertTrue(service.getPlayer().isPlaying)

        // Next follows the on-screen order: after Song 2 comes Song 1, the last row, so playNext
        // turns disabled while playLast turns enabled.
        fragment.binding.playNext.performClick()
        waitFor { fragment.binding.txtTitle.text.startsWith("Song 1") }
        assertFalse(fragment.binding.playNext.isEnabled)
        assertTrue(fragment.binding.playLast.isEnabled)
        // Two steps back from Song 1 reach Song 3, the first row, which disables playLast.
        fragment.binding.playLast.performClick()
        fragment.binding.playLast.performClick()
        waitFor { fragment.binding.txtTitle.text.startsWith("Song 3") }
        assertFalse(fragment.binding.playLast.isEnabled)
    }

    @Test
    fun playerSheetOpensSeeksAndShuffles() {
        open(4)
        val sheet = playAndOpenSheet(0)
        val seekBar = sheet.binding!!.seekBar
        // Four minutes, the length recorded for Song 4 in row 0.
        assertEquals(240_000, seekBar.max)
        waitFor { sheet.binding!!.titleText.text.toString() == "Song 4" }
        assertEquals("Artist 4", sheet.binding!!.artistText.text.toString())
        assertFalse(sheet.binding!!.prevIcon.isEnabled)

        // Paused first, so the position holds: Robolectric moves the clock 15 ms for each frame a
        // view change schedules, and a playing position moves with it.
        sheet.binding!!.playIcon.performClick()
        deliverStarts()
        assertFalse(service.getPlayer().isPlaying)
        // Setting the progress alone does not seek; the listener's stop-tracking call does, and
        // 90,000 ms shows as 01:30.
        seekBar.progress = 90_000
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90_000, service.getPlayer().currentPosition)
        assertEquals("01:30", sheet.binding!!.timeText.text.toString())

        // Next and previous show each track's length from its record.
        sheet.binding!!.nextIcon.performClick()
        waitFor { sheet.binding!!.titleText.text.toString() == "Song 3" }
        assertEquals("03:00", sheet.binding!!.durationText.text.toString())
        sheet.binding!!.prevIcon.performClick()
        waitFor { sheet.binding!!.titleText.text.toString() == "Song 4" }
        assertEquals("04:00", sheet.binding!!.durationText.text.toString())

        val order = service.playList!!
        // Shuffle is random, so it is pressed up to 20 times until the order changes. The new
        // order must hold the same tracks.
        repeat(20) { if (service.playList == order) sheet.binding!!.shuffleIcon.performClick() }
        assertTrue(service.playList != order && service.playList!!.toSet() == order.toSet())
    }

    @Test
    fun deletesSelectedTracksKeepingOrDeletingFiles() {
        open(4)
        // With nothing selected, finishing only shows a toast.
        fragment.onFinished()
        assertEquals(app.getString(Strings.select_one), ShadowToast.getTextOfLatestToast())

        // A long click starts selection with Song 4, and a click adds Song 3.
        row(0).performLongClick()
        row(1).performClick()
        fragment.onFinished()
        ShadowDialog.getLatestDialog().findViewById<TextView>(Ids.btn_confirm).performClick()
        waitFor { fragment.adapter.itemCount == 2 }
        // Confirming without the local-delete box removes both rows but keeps their files.
        assertTrue(File(tracks[3].filePath).exists() && File(tracks[2].filePath).exists())

        // The rows are now Song 2 and Song 1. This time the box is checked, so their files are
        // deleted too.
        row(0).performLongClick()
        row(1).performClick()
        fragment.onFinished()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(Ids.check_delete_local).performClick()
        dialog.findViewById<TextView>(Ids.btn_confirm).performClick()
        waitFor { fragment.adapter.itemCount == 0 }
        assertFalse(File(tracks[1].filePath).exists() || File(tracks[0].filePath).exists())
    }

    @Test
    fun theRemoveDialogClosesWhenTheScreenIsRecreated() {
        open(2)
        row(0).performLongClick()
        (activity.binding as ActivityMainBindingImpl).deleteButtonContainer.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Recreating the activity must dismiss the dialog rather than leave it showing.
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun showingTheTabAgainDropsTracksWhoseFilesAreGone() {
        open(3)
        File(tracks[0].filePath).delete()
        (activity.binding as ActivityMainBindingImpl).navHome.performClick()
        (activity.binding as ActivityMainBindingImpl).navAudio.performClick()
        // Leaving for the home tab and coming back reloads the list, which drops Song 1 because
        // its file was deleted.
        waitFor { fragment.adapter.itemCount == 2 }
        assertFalse(fragment.adapter.getAllSongs().any { it.filePath == tracks[0].filePath })
    }
}
