/*
 * Holds the binding that TrackAdapter fills for one track row.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemAudioBinding

class TrackItemViewHolder(val binding: ItemAudioBinding): RecyclerView.ViewHolder(binding.root)
