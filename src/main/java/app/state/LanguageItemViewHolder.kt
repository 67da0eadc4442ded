package app.state

import androidx.recyclerview.widget.x1_2

import app.databinding.ItemLanguageBinding

/**
 * Keeps the owning adapter next to the row binding for bind code.
 */
class LanguageItemViewHolder (val owner: LanguageAdapter, val binding: ItemLanguageBinding) : x1_2(binding.root)
{

}
