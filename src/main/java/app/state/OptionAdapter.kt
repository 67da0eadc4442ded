package app.state

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DrawableResourceIds
import app.core.Strings
import app.databinding.ItemOutputPathBinding
import app.net.DpUtils

class OptionAdapter(
    val context: Context,
    val options: List<String>,
    var selected: String,
    val compact: Boolean,
    val onSelect: (String) -> Unit
) : RecyclerView.Adapter<OptionViewHolder>() {
    override fun getItemCount(): Int = options.size
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        val isSelected = option == selected
        val adapter = holder.adapter
        val context = adapter.context
        // Option keys are fixed English strings mapped to localized labels; any unknown key shows
        // the label for none.
        val name = when(option){
            "None" -> context.getString(Strings.none);
            "Artist" -> context.getString(Strings.artist);
            "Playlist" ->context.getString(Strings.playlist);
            "Album" -> context.getString(Strings.album);
            "Artist/Album" -> "${context.getString(Strings.artist)}/${context.getString(Strings.album)}";
            "Playlist/Artist" -> "${context.getString(Strings.playlist)}/${context.getString(Strings.artist)}";
            "Playlist/Album" -> "${context.getString(Strings.playlist)}/${context.getString(Strings.album)}";
            "Album/Artist" -> "${context.getString(Strings.album)}/${context.getString(Strings.artist)}";
            else ->context.getString(Strings.none);
        };
        holder.binding.optionText.setText(name);
        // Description previews the folder path under the app name, e.g. "Artist/Album" gives
        // app_name/artist/album in localized words, and None gives just app_name/.
        val desc = when(option){
            "None" -> "${context.getString(Strings.app_name)}/";
            "Artist" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.artist)}"
            "Playlist" ->"${context.getString(Strings.app_name)}/${context.getString(Strings.playlist)}"
            "Album" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.album)}"
            "Artist/Album" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.artist)}/${context.getString(Strings.album)}";
            "Playlist/Artist" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.playlist)}/${context.getString(Strings.artist)}";
            "Playlist/Album" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.playlist)}/${context.getString(Strings.album)}";
            "Album/Artist" -> "${context.getString(Strings.app_name)}/${context.getString(Strings.album)}/${context.getString(Strings.artist)}";
            else -> "${context.getString(Strings.app_name)}/"
        };
        holder.binding.optionDesc.setText(desc);
        if(adapter.compact){
            holder.binding.root.setBackgroundResource(DrawableResourceIds.bg_option_selector2);

        }else {
            holder.binding.root.setBackgroundResource(DrawableResourceIds.bg_option_selector);
        }
        // Compact lists mark the choice only with the radio icon: root is selected and then
        // cleared, so its background never shows the selected state.
        if (isSelected) {
            holder.binding.root.setSelected(true);
            val selectIcon = if (adapter.compact) {
                holder.binding.root.setSelected(false);
                DrawableResourceIds.radio_select
            } else
                DrawableResourceIds.radio_select;
            holder.binding.selectPath.setImageResource(selectIcon);
        } else {
            holder.binding.root.setSelected(false);
            holder.binding.selectPath.setImageResource(DrawableResourceIds.not_select1)
        }
        // Margins are 8 dp at the list edges and half that between rows, so neighbouring rows are
        // 4 + 4 = 8 dp apart, the same as at the edges.
        if(adapter.compact == false) {
            val params = holder.binding.root.layoutParams;
            if (params is RecyclerView.LayoutParams) {
                val margin = DpUtils.dpToPx(holder.binding.root.context, 8)
                val index = holder.absoluteAdapterPosition
                // A single-item list takes this branch, so its bottom margin is only half.
                if (index == 0) {
                    params.topMargin = margin;
                    params.bottomMargin = margin / 2;
                } else if (index == adapter.options.size - 1) {
                    params.topMargin = margin / 2;
                    params.bottomMargin = margin;
                } else {
                    params.bottomMargin = margin / 2;
                    params.topMargin = margin / 2;
                }
                params.leftMargin = margin;
                params.rightMargin = margin;
                holder.binding.root.layoutParams = params;
            }
        }
        // A new listener on each bind carries the current option and holder.
        holder.binding.root.setOnClickListener(ClickHandler(adapter, option, holder, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemOutputPathBinding.inflate(inflater, parent, false)
        return OptionViewHolder(this, binding)
    }

}
