/*
 * Handles taps in the settings dialog, choosing the action by the id given at construction. An id
 * picks a save format or an output quality, requests storage permission, or switches between the
 * format and path panels.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.Strings
import kotlinx.coroutines.launch

class SettingsClickListener internal constructor(
   private val fragment: SettingsFragment, private val id: Int
) : View.OnClickListener {
   override fun onClick(view: View) {
      /**
       * 设置界面点击监听器
       */
      when (id) {
			// Ids 0 and 4 to 7 each pass a fixed format name to setSaveFormat.
			0 -> {
				fragment.setSaveFormat("ORIGINAL")
			}
			1 -> {
				// Ids 1 and 2 both request storage permission in a coroutine bound to the
				// fragment's lifecycle scope.
				fragment.lifecycleScope.launch { fragment.storageAccess.ensureStoragePermission() }
			}
			2 -> {
				fragment.lifecycleScope.launch { fragment.storageAccess.ensureStoragePermission() }
			}
			3 -> {
				// Id 3 toggles. It closes the path editor if it is shown, otherwise it closes the
				// dialog.
				if (fragment.binding.setPath.getVisibility() == View.VISIBLE) {
					fragment.binding.setFormat.setVisibility(View.VISIBLE)
					fragment.binding.setPath.setVisibility(View.GONE)
					fragment.binding.title.setText(fragment.getLocalizedContext().getString(Strings.download_settings))
				} else {
					fragment.dismissDialog(false, false)
				}
			}
			4 -> {
				fragment.setSaveFormat("MP3")
			}
			5 -> {
				fragment.setSaveFormat("AAC")
			}
			6 -> {
				fragment.setSaveFormat("FLAC")
			}
			7 -> {
				fragment.setSaveFormat("WAV")
			}
			8 -> {
				// Ids 8 to 11 map to qualities 1 to 4.
				fragment.setOutputQuality(1)
			}
			9 -> {
				fragment.setOutputQuality(2)
			}
			10 -> {
				fragment.setOutputQuality(3)
			}
			11 -> {
				fragment.setOutputQuality(4)
			}
			else -> {
				// Any other id opens the path editor, which undoes the first branch of id 3.
				fragment.binding.title.setText(fragment.getLocalizedContext().getString(Strings.storage_path))
				fragment.binding.setFormat.setVisibility(View.GONE)
				fragment.binding.setPath.setVisibility(View.VISIBLE)
			}
      }
   }
}
