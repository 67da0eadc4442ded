package app.state

import androidx.recyclerview.widget.x1_2

import app.databinding.ItemAudioBinding

/**
 * Holds the row binding so the adapter reaches views without lookups.
 */
class TrackItemViewHolder(val binding: ItemAudioBinding): x1_2(binding.root)
