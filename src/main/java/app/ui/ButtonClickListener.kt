package app.ui

import android.view.View
import com.dalvirex.android.playService.MusicService
import q4.g_2

/**
 * kind 0 clears the playlist, 1 plays next, 2 plays previous, and any other value updates state.
 * With a null musicService, 1 and 2 do nothing.
 */
class ButtonClickListener(val owner: CountdownFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.viewModel.playList = null
            }

            1 -> {
                val musicService: MusicService? = owner.viewModel.musicService
                musicService?.playNext()
            }

            2 -> {
                val musicService: MusicService? = owner.viewModel.musicService
                musicService?.playPrevious()
            }

            else -> {
                if (owner.currentDialog is g_2) {
                    val flag: Boolean = (owner.currentDialog as g_2).j().I
                }
                owner.updateState(false, false)
            }
        }
    }
}
