package app.login

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.db.AudioItem
import app.ui.DownloadUtils
import app.ui.SelectFilesTask
import com.dalvirex.android.db.AppDatabase
import com.dalvirex.android.playService.MusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The library's view model and MusicService with four downloaded tracks. Robolectric runs no
 * service by itself, so the test creates MusicService, answers the view model's bind with its
 * binder and hands it the intents the view model starts it with.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryPlayerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao = AppDatabase.getInstance(app).downloadRecordDao()
    private lateinit var tracks: List<AudioItem>
    private lateinit var service: MusicService
    private lateinit var viewModel: PlayerViewModel

    @Before
    fun setUp() {
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        tracks = (1..4).map { n ->
            val file = File(app.filesDir, "track$n.mp3").apply { writeText("audio $n") }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(180_000, 0))
            AudioItem(file.path, null, "id$n", "Song $n", 180_000, "MP3", 8, "uri$n", "Album", "Artist $n", "", n.toLong())
        }
        runBlocking(Dispatchers.IO) { tracks.forEach { dao.insert(it) } }
        service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent())
        )
        viewModel = PlayerViewModel(app)
        // The library tab keeps the list collected while it is shown.
        viewModel.viewModelScope.launch { viewModel.songs.collect {} }
        waitFor { viewModel.songs.value.size == 4 && viewModel.musicService != null }
    }

    @After
    fun tearDown() {
        service.onDestroy()
    }

    private fun waitFor(condition: () -> Boolean) {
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
            val intent = shadowOf(app).nextStartedService ?: break
            service.onStartCommand(intent, 0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun names() = viewModel.songs.value.map { it.name }

    @Test
    fun listsNewestFirstSortsAndSearches() {
        assertEquals(listOf("Song 4", "Song 3", "Song 2", "Song 1"), names())
        viewModel.sortOrder.value = SortOrder.ASCENDING
        waitFor { names().first() == "Song 1" }
        assertEquals(listOf("Song 1", "Song 2", "Song 3", "Song 4"), names())
        viewModel.search("artist 3")
        waitFor { names().size == 1 }
        assertEquals(listOf("Song 3"), names())
    }

    @Test
    fun playsATrackPausesAndStepsWithinTheList() {
        viewModel.playSong(viewModel.songs.value[1])
        deliverStarts()
        assertTrue(service.getPlayer().isPlaying)
        assertEquals("Song 3", viewModel.currentSong.value?.title)
        assertFalse(viewModel.isAtStart() || viewModel.isAtEnd())

        viewModel.previous()
        waitFor { viewModel.currentSong.value?.title == "Song 4" }
        assertTrue(viewModel.isAtStart())
        viewModel.previous()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Song 4", viewModel.currentSong.value?.title)

        repeat(3) { viewModel.next() }
        waitFor { viewModel.currentSong.value?.title == "Song 1" }
        assertTrue(viewModel.isAtEnd())

        viewModel.pause()
        deliverStarts()
        assertFalse(service.getPlayer().isPlaying)
        assertEquals(false, viewModel.isPlaying.value)
        viewModel.play()
        deliverStarts()
        assertTrue(service.getPlayer().isPlaying)
        assertEquals(true, viewModel.isPlaying.value)
    }

    @Test
    fun playerSheetSeeksAndShuffles() {
        viewModel.playSong(viewModel.songs.value[0])
        deliverStarts()
        val index = viewModel.pageIndex.value
        assertEquals(180_000L, DownloadUtils.getAudioDuration(index))

        viewModel.seekTo(60_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(60_000L, DownloadUtils.getCurrentTimestamp(index))

        val order = service.playList!!
        var shuffled = order
        repeat(20) { if (shuffled == order) { viewModel.shuffle(); shuffled = service.playList!! } }
        assertTrue(shuffled != order && shuffled.toSet() == order.toSet())
    }

    @Test
    fun deletesSelectedTracksKeepingOrDeletingTheirFiles() {
        val (first, second, third, fourth) = tracks
        // What the library's delete dialog confirms with (SelectFilesListener).
        runBlocking(Dispatchers.IO) { SelectFilesTask(listOf(first, second), viewModel, false) }
        waitFor { viewModel.songs.value.size == 2 }
        assertTrue(File(first.filePath).exists() && File(second.filePath).exists())

        runBlocking(Dispatchers.IO) { SelectFilesTask(listOf(third, fourth), viewModel, true) }
        waitFor { viewModel.songs.value.isEmpty() }
        assertFalse(File(third.filePath).exists() || File(fourth.filePath).exists())
    }

    @Test
    fun reloadDropsTracksWhoseFilesAreGone() {
        File(tracks[0].filePath).delete()
        viewModel.reloadSongs()
        waitFor { viewModel.songs.value.size == 3 }
        assertFalse(viewModel.songs.value.any { it.filePath == tracks[0].filePath })
    }
}
