/*
 * Decides what a BACK key release does in a dialog, based on the action number passed in. Action 0
 * treats the owner as a SaveSettingsDialog, and any other value treats it as a SettingsFragment.
 * In both cases, a release while setPath is showing swaps the panels back and consumes the key.
 * The owner's real type must match the action, or the first key event throws ClassCastException.
 */
package app.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import app.log.Logger

class BackKeyListener(
    private val owner: BaseDialogFragment,
    private val action: Int
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        when (action) {

            // SaveSettingsDialog — intercept BACK to hide setPath
            0 -> {
                val settingsDialog = owner as SaveSettingsDialog

                // A null event fails this test. The DOWN half of the press also falls through to
                // return false, so only the release swaps the panels.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    Logger.debug("DialogBaseFragment back")

                    if (settingsDialog.binding.setPath.visibility == View.VISIBLE) {
                        settingsDialog.binding.constraintLayout2.visibility = View.VISIBLE
                        settingsDialog.binding.setPath.visibility = View.GONE
                        return true // Handled — prevent default close behavior
                    }
                }
                // When setPath is already hidden, returning false leaves the key to the dialog's
                // own back handling.
                return false
            }

            // SettingsFragment — intercept BACK to hide setPath
            else -> {
                val fragment = owner as SettingsFragment

                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    Logger.debug("DialogBaseFragment back")

                    if (fragment.binding.setPath.visibility == View.VISIBLE) {
                        // This branch restores setFormat, not constraintLayout2 as in the
                        // SaveSettingsDialog branch.
                        fragment.binding.setFormat.visibility = View.VISIBLE
                        fragment.binding.setPath.visibility = View.GONE
                        return true // Handled — prevent default close behavior
                    }
                }
                return false
            }
        }
    }
}
