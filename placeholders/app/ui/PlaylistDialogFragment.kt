// Placeholder (see placeholders/README.md) for the parsed-playlist dialog, written in issue 6.
// StateCollector's playlist branch fills it.
package app.ui

import androidx.fragment.app.DialogFragment
import com.dalvirex.android.trackBean.SpotifyPlaylist

class PlaylistDialogFragment : DialogFragment() {
    fun setupUI(playlist: SpotifyPlaylist) {}
}
