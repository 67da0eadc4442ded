/*
 * Shows audio tracks in a RecyclerView, with its rows taken from an AsyncListDiffer. It has a
 * selection mode that TrackLongClickListener turns on and TrackClickListener uses to toggle rows.
 * The selection lives in selectedItems, an insertion-ordered set, and every bind reads that set to
 * draw the select icon. A change to the set therefore shows only after the affected rows are bound
 * again. Each bind fills in the title, duration, size and cover, and attaches new click and
 * long-click listeners tied to that track.
 */
package app.state

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import app.core.AppConfig
import app.core.DrawableResourceIds
import app.core.Mipmaps
import app.databinding.ItemAudioBinding
import app.net.DpUtils
import app.db.AudioItem

import java.util.LinkedHashSet

import kotlin.math.log10
import kotlin.math.pow

class TrackAdapter(context: FragmentActivity, listener: TrackActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Diffs each submitted list against the shown one on the differ's shared background pool.
     * Rows are the same track when their file paths match.
     */
    val asyncDiffer: AsyncListDiffer<AudioItem> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<AudioItem>() {
        override fun areItemsTheSame(oldItem: AudioItem, newItem: AudioItem) = oldItem.filePath == newItem.filePath
        override fun areContentsTheSame(oldItem: AudioItem, newItem: AudioItem) = oldItem == newItem
    })
    val listener: TrackActionListener = listener
    /**
     * Membership relies on AudioItem equality and hashing, the same equality that
     * areContentsTheSame uses.
     */
    val selectedItems: LinkedHashSet<AudioItem> = LinkedHashSet()

    // 选择相关状态
    var selectionMode:Boolean=false
    /**
     * Called with the new number of selected tracks after each selection change.
     */
    var onSelectionChanged:((Int)->Unit)?=null

    /**
     * Returns the differ's current list, which cannot be modified.
     */
    fun getAllSongs(): List<AudioItem> = asyncDiffer.currentList

    /** Redraws every row's select icon after the selection changed as a whole. */
    fun notifySelectionChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int
    {
        return asyncDiffer.currentList.size
    }

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder,position:Int)
    {
        val h=holder as TrackItemViewHolder
        val track=asyncDiffer.currentList[position]

        // 设置选择状态
        val isSelected=selectedItems.contains(track)
        h.binding.selectIcon.isSelected=isSelected
        h.binding.selectIcon.visibility=if(selectionMode) View.VISIBLE else View.GONE

        h.binding.apply {
            // 显示曲目信息
            tvTitle.text="${track.title} - ${track.artist}"
            // Integer division drops the milliseconds. For 3,725,000 ms there are 3725 s, which
            // gives 5 seconds, 62 % 60 = 2 minutes and 1 hour, shown as 01:02:05. For 125,000 ms
            // the text is 02:05.
            val totalSeconds=track.durationMs/1000
            val seconds=totalSeconds%60
            val minutes=totalSeconds/60%60
            val hours=totalSeconds/3600
            tvDuration.text=if(hours>0)
            {
                String.format("%02d:%02d:%02d",hours,minutes,seconds)
            }
            else
            {
                String.format("%02d:%02d",minutes,seconds)
            }
            tvFormat.text=track.description
        }
        track.artist.apply{
            h.binding.tvTrackDesc.text=this
        }
        track.sizeBytes.apply{
            // A size of zero or less shows as 0 B, which also keeps log10 away from input that is
            // not positive.
            h.binding.tvFileSize.text=if(this<=0)
            {
                "0 B"
            }
            else
            {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // The power of 1024 picks the unit. For 1,536 bytes, log10(1536)/log10(1024) is
                // about 1.06, which truncates to 1, so 1536/1024 prints as 1.50 KB.
                val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
                "%.2f %s".format(this / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
            }
        }
        // The image follows the same selectedItems check as isSelected above.
        h.binding.selectIcon.setImageResource(if(selectedItems.contains(track))DrawableResourceIds.select else DrawableResourceIds.not_select)
        // 用Glide加载图片
        val request=Glide.with(h.itemView)
            .load(track.coverUrl)
            .placeholder(Mipmaps.ic_launcher)
            .error(Mipmaps.ic_launcher)
        // Covers get 2 dp rounded corners, and the launcher icon shows while loading and when a
        // load fails.
        val radius=DpUtils.dpToPx(AppConfig.getAppContext(), 2)
        request.apply(RequestOptions.bitmapTransform(RoundedCorners(radius))).into(h.binding.trackImage)
        val itemView=h.binding.root
        itemView.setOnLongClickListener(TrackLongClickListener(0,this,track))

        // The position is captured at bind time, and the click listener redraws that slot when it
        // toggles the selection.
        itemView.setOnClickListener(TrackClickListener(this,track,position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder
    {
        val binding=ItemAudioBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TrackItemViewHolder(binding)
    }
}
