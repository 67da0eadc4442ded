// Placeholder (see placeholders/README.md) for the download task, joined in issue 7: only the
// members that TrackListFetcher's pause and resume, StateCollector's notification branch,
// TrackLongClickListener's task branch and PlaylistViewModel.recordSave name.
package app.download2

import com.dalvirex.android.trackBean.SpotifyAlbum
import com.dalvirex.android.trackBean.SpotifyArtist

class DownloadTask(
    val taskId: String,
    val id: String,
    var name: String,
    val uri: String,
    val album: SpotifyAlbum,
    var playlistName: String?,
    var artists: List<SpotifyArtist>,
    status: TaskState,
    var trackIndex: Int,
    val timestamp: Long,
    val image: String,
    var trackNumber: String?,
    var discNumber: String?,
    var releaseDate: String?,
    var includeCover: Boolean,
    var overwrite: Boolean,
    var retryCount: Int,
    var aborted: Boolean,
    val errorCodes: MutableList<Int>
) {
    private var state = status
    val status: TaskState get() = state

    fun setStatus(status: TaskState) {
        state = status
    }

    fun abort() {
        aborted = true
    }
}
