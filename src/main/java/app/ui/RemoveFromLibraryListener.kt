/*
 * Confirms removal of the given audio items. It reads whether the delete-files view is selected
 * and starts removeFromLibrary on the view model's scope using the IO dispatcher. It then closes
 * the dialog and leaves selection mode without waiting for the removal to finish.
 */
package app.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.db.AudioItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveFromLibraryListener(
    private val fragment: LibraryFragment,
    private val files: List<AudioItem>,
    private val selectView: TextView,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel

        // The selection state is read on the click thread, before the launch, so the coroutine
        // uses the value at click time.
        val isSelected = selectView.isSelected

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            removeFromLibrary(
                filesList = files,
                viewModel = viewModel,
                deleteFiles = isSelected
            )
        }

        dialog.dismiss()
        fragment.adapter.selectionMode = false
        fragment.setSelectionMode(0)
    }
}
