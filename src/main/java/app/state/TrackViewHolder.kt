/*
 * Holds a track row's binding and its PlaylistTrackAdapter so binding code and click handlers can
 * reach both.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTrackBinding

class TrackViewHolder(adapter: PlaylistTrackAdapter, binding: ItemTrackBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val adapter: PlaylistTrackAdapter = adapter
    val binding: ItemTrackBinding = binding

    companion object {
        const val DEFAULT: Int = 0
    }
}
