/*
 * Holds one language row's binding and the adapter that owns it.
 */
package app.state

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemLanguageBinding

class LanguageItemViewHolder (val owner: LanguageAdapter, val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
{

}
