/*
 * Handles clicks in SaveSettingsDialog, with the action number choosing a quality, a format,
 * closing, the reminder toggle, path-manager coroutines, panel switching, or confirm-and-save.
 * Choices are kept on the dialog itself and are written to prefs only by action 0. Closing through
 * action 7 therefore discards them.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.DrawableResourceIds
import kotlinx.coroutines.launch

class SaveSettingsClickListener(
    private val dialog: SaveSettingsDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            // Actions do not map to quality numbers in order. Action 13 gives 1, 14 gives 2 and 1
            // gives 4, while any action not listed, such as 15, gives 3.
            13 -> {
                dialog.selectQuality(1)
            }

            14 -> {
                dialog.selectQuality(2)
            }

            1 -> {
                dialog.selectQuality(4)
            }

            // ORIGINAL
            8 -> {
                dialog.updateFormatUi("ORIGINAL")
            }

            // MP3
            9 -> {
                dialog.updateFormatUi("MP3")
            }

            // AAC
            10 -> {
                dialog.updateFormatUi("AAC")
            }

            // FLAC
            11 -> {
                dialog.updateFormatUi("FLAC")
            }

            // WAV
            12 -> {
                dialog.updateFormatUi("WAV")
            }

            // Close dialog (without saving)
            7 -> {
                dialog.dismissDialog(false, false)
            }

            // Toggle "Do not remind again"
            6 -> {
                // The flag flips in memory only, and the radio image is redrawn from the new
                // value.
                dialog.isChecked = !dialog.isChecked

                dialog.binding.notReminderIm.setImageResource(
                    if (dialog.isChecked) {
                        DrawableResourceIds.radio_select
                    } else {
                        DrawableResourceIds.not_select1
                    }
                )
            }

            4 -> {
                // Both path-manager calls run in the dialog's lifecycleScope, so they are
                // cancelled when that lifecycle is destroyed.
                dialog.lifecycleScope.launch {
                    dialog.initPathManager()
                }
            }

            5 -> {
                dialog.lifecycleScope.launch {
                    dialog.syncPathManager()
                }
            }

            // Show the main layout, hide the path layout
            3 -> {
                dialog.binding.constraintLayout2.visibility = View.VISIBLE
                dialog.binding.setPath.visibility = View.GONE
            }

            // Show the path layout, hide the main layout
            2 -> {
                dialog.binding.constraintLayout2.visibility = View.GONE
                dialog.binding.setPath.visibility = View.VISIBLE
            }

            // Final confirm action
            0 -> {
                // onConfirm runs before any preference is written. Each value is then committed
                // through its own edit and apply.
                dialog.onConfirm()

                // Save selections to SharedPreferences
                dialog.prefs.edit()
                    .putBoolean("PathNotReminder", dialog.isChecked)
                    .apply()

                dialog.prefs.edit()
                    .putString("saveFormat", dialog.selectedFormat)
                    .apply()

                // Save bit depth or kbps depending on format
                if (dialog.selectedFormat == "MP3" || dialog.selectedFormat == "AAC") {
                    dialog.prefs.edit()
                        .putString("outputQualityKB", dialog.selectedKbps)
                        .apply()
                } else {
                    dialog.prefs.edit()
                        .putString("outputQualityBIT", dialog.selectedBitDepth)
                        .apply()
                }

                dialog.prefs.edit()
                    .putString("saveFormat", dialog.selectedFormat)
                    .apply()

                // The dialog closes only after every preference edit has been applied.
                dialog.dismissDialog(false, false)
            }

            else -> {
                dialog.selectQuality(3)
            }
        }
    }
}
