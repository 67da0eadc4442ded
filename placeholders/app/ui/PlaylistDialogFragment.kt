// Placeholder (see placeholders/README.md) for the parsed playlist dialog, joined in issue 6. Until
// then it is an empty dialog; the playlist it lists is the activity's PlaylistViewModel's.
// StateCollector's playlist branch calls setupUI.
package app.ui

import androidx.fragment.app.DialogFragment
import com.dalvirex.android.trackBean.SpotifyPlaylist

class PlaylistDialogFragment : DialogFragment() {
    fun setupUI(playlist: SpotifyPlaylist) {}
}
