/*
 * Handles clicks in LibraryFragment, with the action number choosing one of ten behaviours. These
 * cover sort toggling, entering and leaving selection mode, select-all, search focus and clearing,
 * playback skips, playSong(null) and opening the player sheet. Every branch works directly on the
 * fragment's viewModel, adapter and binding. Beyond that fragment and the action, the listener
 * keeps no state.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.DrawableResourceIds
import app.core.Strings
import app.login.SortOrder
import kotlinx.coroutines.flow.MutableStateFlow

class FilesClickListener(
    private val fragment: LibraryFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            // Toggle sort order and update sort icon
            0 -> {
                // The cast assumes sortOrder is backed by a MutableStateFlow. Assigning its value
                // emits the new order to collectors.
                val flow =
                    fragment.viewModel.sortOrder as MutableStateFlow<SortOrder>

                // The flag is raised before the order changes, so the list update that follows is
                // seen while it is set.
                fragment.isRefreshing = true
                flow.value =
                    if (flow.value == SortOrder.ASCENDING)
                        SortOrder.DESCENDING
                    else
                        SortOrder.ASCENDING
                // An order that leaves the list as it was (one track, equal dates) commits nothing,
                // so no commit would clear the flag.
                if (fragment.adapter.asyncDiffer.currentList == fragment.viewModel.filteredSongs.value)
                    fragment.isRefreshing = false

                // The icon reads the value just written, so it always matches the new order.
                if (flow.value == SortOrder.ASCENDING) {
                    fragment.binding.sortButton.setImageResource(
                        DrawableResourceIds.arrow_downward
                    )
                } else {
                    fragment.binding.sortButton.setImageResource(
                        DrawableResourceIds.arrow_up
                    )
                }
            }

            // Enable selection mode
            1 -> {
                fragment.adapter.selectionMode = true
                // The adapter flag is set before setSelectionMode(0) is called, which is the same
                // call used when turning selection off.
                fragment.setSelectionMode(0)
            }

            // Disable selection mode
            2 -> {
                fragment.adapter.selectionMode = false
                fragment.setSelectionMode(0)
            }

            // Toggle "select all"
            3 -> {
                val adapter = fragment.adapter
                val currentList = adapter.asyncDiffer.currentList
                val selectedItems = adapter.selectedItems

                // Only the sizes are compared. With 5 items and 3 selected, the selection is
                // replaced by all 5. With 5 of 5 selected, it is cleared.
                if (currentList.size == selectedItems.size) {
                    selectedItems.clear()
                } else {
                    selectedItems.clear()
                    currentList.forEach { selectedItems.add(it) }
                }

                adapter.notifySelectionChanged()
                // The safe call skips reporting when no callback is attached.
                adapter.onSelectionChanged?.invoke(selectedItems.size)

                // The label is recomputed after the toggle. It shows cancel_all when everything is
                // selected and select_all otherwise.
                if (fragment.adapter.asyncDiffer.currentList.size
                    == fragment.adapter.selectedItems.size
                ) {
                    fragment.binding.deleteMusicAll.text =
                        fragment.localizedContext.getString(
                            Strings.cancel_all
                        )
                } else {
                    fragment.binding.deleteMusicAll.text =
                        fragment.localizedContext.getString(
                            Strings.select_all
                        )
                }
            }

            // Focus search box + show keyboard
            4 -> {
                // Focus comes first so the soft keyboard attaches to searchMusic. SHOW_IMPLICIT is
                // a request that the system may decline.
                fragment.binding.searchMusic.requestFocus()

                val imm =
                    fragment.context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                imm.showSoftInput(
                    fragment.binding.searchMusic,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

            // Clear search text
            5 -> {
                fragment.binding.searchMusic.setText("")
            }

            // Skip to next track
            6 -> {
                // If there is no music service, the safe call makes this do nothing.
                fragment.viewModel.musicService?.playNext()
            }

            // Skip to previous track
            7 -> {
                fragment.viewModel.musicService?.playPrevious()
            }

            8 -> {
                fragment.viewModel.playSong(null)
            }

            // Open music playback bottom sheet
            else -> {
                // Catches action 9 and any other value. Each click creates and shows a new sheet
                // on the child fragment manager.
                PlayerBottomSheetFragment().show(fragment.childFragmentManager, "PlayerBottomSheet")
            }
        }
    }
}
