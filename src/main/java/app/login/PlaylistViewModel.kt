/*
 * Holds the last parsed playlist in one mutable flow, read elsewhere under two read-only names. It
 * also turns chosen tracks into WAITING download tasks for the shared queue, which starts one
 * unless a task already runs.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.TrackListFetcher
import app.download2.DownloadTask
import app.download2.TaskState
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.trackBean.SpotifyTrack
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The activity's last parsed playlist, which the playlist dialog shows; one flow under three names. */
class PlaylistViewModel : ViewModel() {
    val playlistFlow = MutableStateFlow<SpotifyPlaylist?>(null)
    val playlist: StateFlow<SpotifyPlaylist?> = playlistFlow
    val state: StateFlow<SpotifyPlaylist?> = playlistFlow

    /** Queues a waiting download task for each of [tracks]. */
    fun queueDownloads(tracks: List<SpotifyTrack>?) {
        // A null list yields no tasks; runTasks then sends no QUEUE_START event but still
        // publishes and tries the next waiting task. A fresh UUID per task means queuing the same
        // track twice makes two tasks.
        val tasks = tracks.orEmpty().mapIndexed { index, track ->
            DownloadTask(
                UUID.randomUUID().toString(), track.id, track.name, track.uri, track.album, track.playlist,
                track.artists, TaskState.WAITING, index, System.currentTimeMillis(), track.image, track.track,
                track.disc, track.year, false, false, 0, false, mutableListOf()
            )
        }
        // This runs in viewModelScope, so clearing the view model before it starts drops the
        // hand-off.
        viewModelScope.launch { TrackListFetcher.taskManager.runTasks(tasks) }
    }
}
