/*
 * Lists playlist tracks as RecyclerView rows whose checkbox mirrors each track's isChecked flag.
 * submitList loads rows, onSelectionChanged redraws them after checks change, and checkAllSelected
 * passes an all-checked flag to the TrackSelectionFunction given at construction. Row taps go to a
 * ClickHandler built with the track, holder and this adapter. Each bind greys out tracks that are
 * unplayable or videos and re-anchors the title by whether any artist name exists.
 */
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
import app.log.Logger
import app.ui.TrackSelectionFunction
import com.dalvirex.android.trackBean.SpotifyTrack

class PlaylistTrackAdapter(
    onSelectionChanged: TrackSelectionFunction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val onSelectionChanged: TrackSelectionFunction = onSelectionChanged
    val tracks: MutableList<SpotifyTrack> = mutableListOf()

    // 检查是否全部选中，并把结果交给回调
    fun checkAllSelected() {
        // all() is true on an empty list, so with no tracks the callback receives true.
        val allChecked: Boolean = tracks.all { it != null && it.isChecked }
        Logger.i("checkAllSelected: allChecked=" + allChecked)
        onSelectionChanged.invoke(allChecked)
    }

    /** Replaces the rows with [list] and redraws them. */
    fun submitList(list: List<SpotifyTrack>) {
        tracks.clear()
        // The list is copied, so the caller's list can change later without touching the rows.
        tracks.addAll(list)
        notifyDataSetChanged()
    }

    /** Redraws every row after the tracks' checks changed. */
    fun onSelectionChanged() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemTrackBinding = ItemTrackBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return TrackViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TrackViewHolder.
        val viewHolder: TrackViewHolder = (holder as TrackViewHolder)
        val track: SpotifyTrack = tracks.get(position)


        val artistsString: String = track.artists
            .mapNotNull { it.name.takeIf { name -> !name.isNullOrBlank() } }
            .joinToString(" / ")

        val binding: ItemTrackBinding = viewHolder.binding

        binding.trackName.setText(track.name)
        binding.trackArtists.setText(artistsString)
        // The selected state is set on every bind so a recycled row never keeps a previous track's
        // look.
        binding.checkBox.setSelected(track.isChecked)

        val context: Context = binding.root.getContext()

        // Only tracks that are playable and not videos get normal colors; a playable video, for
        // example, is drawn fully in the disabled color.
        if (track.playable && !track.isVideo) {
            val primary: Int = ContextCompat.getColor(context, ColorResourceIds.text_color_primary)
            val secondary: Int = ContextCompat.getColor(context, ColorResourceIds.transparent_white_55)
            binding.trackName.setTextColor(primary)
            binding.trackArtists.setTextColor(secondary)
        } else {
            val disabled: Int = ContextCompat.getColor(context, ColorResourceIds.text_color_disabled)
            binding.trackName.setTextColor(disabled)
            binding.trackArtists.setTextColor(disabled)
        }

        // With the checkbox taking neither clicks nor focus, taps on it reach the row's listener.
        binding.checkBox.setClickable(false)
        binding.checkBox.setFocusable(false)

        binding.root.setOnClickListener(ClickHandler(track, viewHolder, viewHolder.adapter, 1))

        // 0 is ConstraintLayout's parent id and -1 unsets a constraint: here the title's top stays
        // on the parent and its bottom sits on top of the artists line.
        if (artistsString.isNotEmpty()) {
            binding.trackArtists.setVisibility(View.VISIBLE)
            val titleParams: ViewGroup.LayoutParams = binding.trackName.getLayoutParams()
            val lp = titleParams as ConstraintLayout.LayoutParams
            lp.topToTop = 0
            lp.bottomToBottom = -1
            lp.bottomToTop = binding.trackArtists.getId()
            binding.trackName.setLayoutParams(lp)
        } else {
            // 隐藏艺人，并把标题上下约束回父级
            binding.trackArtists.setVisibility(View.GONE)
            binding.trackName.setPadding(0, 0, 0, 0)
            val titleParams: ViewGroup.LayoutParams = binding.trackName.getLayoutParams()
            val lp = titleParams as ConstraintLayout.LayoutParams
            lp.topToTop = 0
            // Tying both ends to the parent centers the title vertically in the row.
            lp.bottomToBottom = 0
            lp.bottomToTop = -1
            binding.trackName.setLayoutParams(lp)
        }
    }

    override fun getItemCount(): Int {
        return tracks.size
    }
}
