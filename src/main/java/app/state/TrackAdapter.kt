package app.state

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.r2_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n0_2
import androidx.recyclerview.widget.p0_2
import androidx.recyclerview.widget.x0_2
import androidx.recyclerview.widget.x1_2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import app.core.AppConfig
import app.core.DrawableResourceIds
import app.core.Mipmaps
import app.databinding.ItemAudioBinding
import app.net.DpUtils
import app.options.LoadOptions
import app.transform.RoundCornerTransform
import app.db.AudioItem

import java.util.LinkedHashSet
import java.util.concurrent.Executors

import kotlin.math.log10
import kotlin.math.pow

class TrackAdapter(context: FragmentActivity, listener: TrackActionListener) : x0_2()
{
    val asyncDiffer: androidx.recyclerview.widget.g_2
    val listener: TrackActionListener
    val selectedItems: LinkedHashSet<AudioItem>

    /**
     * All adapters share one two-thread diff pool, created on first use.
     */
    init
    {
        val itemCallback=r2_2()
        val listChangeListener=n0_2(this)
        val updateCallback=p0_2(this)
        val configBuilder=androidx.recyclerview.widget.c_2()
        // 首次使用时创建共享的后台线程池
        if(configBuilder.a==null)
        {
            // Rechecking under the lock ensures concurrent constructions create only one pool.
            synchronized(androidx.recyclerview.widget.c_2.b) {
                if(androidx.recyclerview.widget.c_2.c==null)
                {
                    androidx.recyclerview.widget.c_2.c=Executors.newFixedThreadPool(2)
                }
            }
            configBuilder.a=androidx.recyclerview.widget.c_2.c
        }
        val backgroundExecutor=configBuilder.a
        asyncDiffer=androidx.recyclerview.widget.g_2(updateCallback, androidx.recyclerview.widget.j_2(backgroundExecutor, itemCallback))
        asyncDiffer.d.add(listChangeListener)
        this.listener=listener
        selectedItems=LinkedHashSet()
    }

    // 选择相关状态
    var selectionMode:Boolean=false
    var onSelectionChanged:((Int)->Unit)?=null

    override fun a(): Int
    {
        // The count comes from the differ's current list, not from the selection.
        val itemCount=asyncDiffer.f.size
        return itemCount
    }

    override fun e(holder:x1_2,position:Int)
    {
        val h=holder as TrackItemViewHolder
        val track=asyncDiffer.f[position] as AudioItem

        // 设置选择状态
        val isSelected=selectedItems.contains(track)
        h.binding.selectIcon.isSelected=isSelected
        h.binding.selectIcon.visibility=if(selectionMode) View.VISIBLE else View.GONE

        h.binding.apply {
            // 显示曲目信息
            titleText.text="${track.title} - ${track.artist}"
            // For example, 3725000 ms gives 3725 s, shown as "01:02:05"; 125000 ms shows as
            // "02:05".
            val totalSeconds=track.durationMs/1000
            val seconds=totalSeconds%60
            val minutes=totalSeconds/60%60
            val hours=totalSeconds/3600
            durationText.text=if(hours>0)
            {
                String.format("%02d:%02d:%02d",hours,minutes,seconds)
            }
            else
            {
                String.format("%02d:%02d",minutes,seconds)
            }
            detailText.text=track.description
        }
        track.artist.apply{
            h.binding.artistText.text=this
        }
        track.sizeBytes.apply{
            // Zero or negative sizes show "0 B".
            h.binding.sizeText.text=if(this<=0)
            {
                "0 B"
            }
            else
            {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // The unit index is floor(log base 1024 of the size). For example, 1536 bytes
                // gives index 1, shown as "1.50 KB".
                val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()
                "%.2f %s".format(this / 1024.0.pow(digitGroups.toDouble()), units[digitGroups])
            }
        }
        h.binding.selectIcon.setImageResource(if(selectedItems.contains(track))DrawableResourceIds.select else DrawableResourceIds.not_select)
        // 用Glide加载图片
        val requestManager=Glide.with(h.a)
        val request=RequestBuilder(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .F(track.coverUrl)
            .m(Mipmaps.ic_launcher)
            .g(Mipmaps.ic_launcher)
        val radius=DpUtils.dpToPx(AppConfig.getAppContext(), 2)
        request.a(LoadOptions.bitmapTransform(RoundCornerTransform(radius))).D(h.binding.coverImage)
        val itemView=h.binding.root
        // Listeners are replaced on every bind so they capture this row's track and position.
        itemView.setOnLongClickListener(TrackLongClickListener(0,this,track))

        itemView.setOnClickListener(TrackClickListener(this,track,position))
    }

    override fun f(parent: RecyclerView):x1_2
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding=ItemAudioBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TrackItemViewHolder(binding)
    }
}
