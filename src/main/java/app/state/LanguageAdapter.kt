package app.state

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DrawableResourceIds
import app.databinding.ItemLanguageBinding

import com.dalvirex.android.LanguageOption

class LanguageAdapter(
    languages: ArrayList<LanguageOption>,
    val onLanguageSelected: (LanguageOption) -> Unit
) : RecyclerView.Adapter<LanguageItemViewHolder>() {

    /**
     * Replaceable list; a caller assigning a new one must notify the adapter itself, since the
     * default setter does nothing else.
     */
    var languages: List<LanguageOption> = languages

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int) {
        val item = languages[position]
        val binding = holder.binding
        binding.languageName.setText(item.name)
        val selectIcon = if (item.isSelected) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
        binding.checkIcon.setImageResource(selectIcon)
        // The listener is set again on every bind, so a recycled row always reports the language
        // it currently shows.
        binding.root.setOnClickListener { holder.owner.onLanguageSelected(item) }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLanguageBinding.inflate(inflater, parent, false)
        return LanguageItemViewHolder(this, binding)
    }
}
