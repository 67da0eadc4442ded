package app.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorResourceIds
import app.databinding.ItemTrackBinding
import app.function.UnaryFunction
import app.log.Logger
import app.ui.TrackSelectionFunction
import com.dalvirex.android.trackBean.SpotifyTrack

/**
 * onSelectionChanged receives whether every track is checked.
 */
class TrackAdapter2(
    onSelectionChanged: TrackSelectionFunction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val onSelectionChanged: UnaryFunction = onSelectionChanged
    val tracks: MutableList<SpotifyTrack> = mutableListOf()

    // 检查是否全部选中，并把结果交给回调
    fun checkAllSelected() {
        // all() is true on an empty list, so an empty adapter reports every track as selected.
        val allChecked: Boolean = tracks.all { it != null && it.isChecked }
        Logger.i("checkAllSelected: allChecked=" + allChecked)
        onSelectionChanged.invoke(allChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemTrackBinding = ItemTrackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return TrackViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: TrackViewHolder = (holder as TrackViewHolder)
        val track: SpotifyTrack = tracks.get(position)


        val artistsString: String = track.artists
            .mapNotNull { it.name.takeIf { name -> !name.isNullOrBlank() } }
            .joinToString(" / ")

        val binding: ItemTrackBinding = viewHolder.binding

        binding.titleText.setText(track.name)
        binding.artistText.setText(artistsString)
        binding.checkImage.setSelected(track.isChecked)

        val context: Context = binding.root.getContext()

        // Unplayable tracks and videos are only greyed out; the row click listener is still
        // attached below.
        if (track.playable && !track.isVideo) {
            val primary: Int = ContextCompat.getColor(context, ColorResourceIds.text_color_primary)
            val secondary: Int = ContextCompat.getColor(context, ColorResourceIds.transparent_white_55)
            binding.titleText.setTextColor(primary)
            binding.artistText.setTextColor(secondary)
        } else {
            val disabled: Int = ContextCompat.getColor(context, ColorResourceIds.text_color_disabled)
            binding.titleText.setTextColor(disabled)
            binding.artistText.setTextColor(disabled)
        }

        // The check icon takes no touches, so taps reach the row listener and its state comes only
        // from track.isChecked on each bind.
        binding.checkImage.setClickable(false)
        binding.checkImage.setFocusable(false)

        binding.root.setOnClickListener(ClickHandler(track, viewHolder, viewHolder.adapter))

        if (artistsString.isNotEmpty()) {
            binding.artistText.setVisibility(View.VISIBLE)
            val titleParams: ViewGroup.LayoutParams = binding.titleText.getLayoutParams()
            val lp = titleParams as ConstraintLayout.LayoutParams
            // 0 is ConstraintLayout.LayoutParams.PARENT_ID and -1 is UNSET: the title is pinned to
            // the parent top and sits above the artist line.
            lp.topToTop = 0
            lp.bottomToBottom = -1
            lp.bottomToTop = binding.artistText.getId()
            // Setting the params again requests a layout pass for the changed constraints.
            binding.titleText.setLayoutParams(lp)
        } else {
            // 隐藏艺人，并把标题上下约束回父级
            binding.artistText.setVisibility(View.GONE)
            binding.titleText.setPadding(0, 0, 0, 0)
            val titleParams: ViewGroup.LayoutParams = binding.titleText.getLayoutParams()
            val lp = titleParams as ConstraintLayout.LayoutParams
            lp.topToTop = 0
            // With top and bottom both on the parent, the title is centered vertically in the row.
            lp.bottomToBottom = 0
            binding.titleText.setLayoutParams(lp)
        }
    }

    override fun getItemCount(): Int {
        return tracks.size
    }
}
