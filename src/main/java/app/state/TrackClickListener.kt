/*
 * Handles a tap on a track row. In selection mode it toggles the track's membership, redraws that
 * row and reports the new count. Otherwise it shows the mini player and starts playback through
 * the fragment's view model.
 */
package app.state

import android.view.View

import app.ui.LibraryFragment

import app.db.AudioItem

class TrackClickListener(val adapter: TrackAdapter, val track: AudioItem, val position: Int): View.OnClickListener
{
    override fun onClick(v: View?)
    {
        if(adapter.selectionMode)
        {
            val isSelected=adapter.selectedItems.contains(track)
            if(isSelected)
            {
                adapter.selectedItems.remove(track)
            }else
            {
                adapter.selectedItems.add(track)
            }

            adapter.notifyItemRangeChanged(position,1,null)
            adapter.onSelectionChanged?.invoke(adapter.selectedItems.size)
        }
        else
        {
            // The adapter's listener must be a LibraryFragment, or this cast throws.
            val fragment=adapter.listener as LibraryFragment
            fragment.binding.miniPlayer.visibility=View.VISIBLE
            fragment.viewModel.playSong(track)
        }
    }
}
