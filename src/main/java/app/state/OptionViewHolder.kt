package app.state

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemOutputPathBinding

/**
 * Holds the adapter so bind and click code can reach its state.
 */
class OptionViewHolder(
    val adapter: OptionAdapter,
    val binding: ItemOutputPathBinding
) : RecyclerView.ViewHolder(binding.root)
