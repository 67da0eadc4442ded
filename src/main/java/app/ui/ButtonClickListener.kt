package app.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * kind 0 clears the playlist, 1 plays next, 2 plays previous, and any other value dismisses the sheet.
 * With a null musicService, 1 and 2 do nothing.
 */
class ButtonClickListener(val owner: PlayerBottomSheetFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.viewModel.playList = null
            }

            1 -> {
                owner.viewModel.musicService?.playNext()
            }

            2 -> {
                owner.viewModel.musicService?.playPrevious()
            }

            else -> {
                if (owner.dialog is BottomSheetDialog) {
                    val flag: Boolean = (owner.dialog as BottomSheetDialog).behavior.isHideable
                }
                owner.dismiss()
            }
        }
    }
}
