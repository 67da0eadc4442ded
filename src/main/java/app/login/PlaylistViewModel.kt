package app.login

import androidx.lifecycle.ViewModel
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The activity's last parsed playlist, which the playlist dialog shows; one flow under three names. */
class PlaylistViewModel : ViewModel() {
    val playlistFlow = MutableStateFlow<SpotifyPlaylist?>(null)
    val playlist: StateFlow<SpotifyPlaylist?> = playlistFlow
    val state: StateFlow<SpotifyPlaylist?> = playlistFlow
}
