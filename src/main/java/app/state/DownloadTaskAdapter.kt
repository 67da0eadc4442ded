/*
 * Shows download tasks as RecyclerView rows, filling each ItemTaskBinding from a DownloadTask:
 * name, joined artist names, progress, localized status, cover image and selection state. setItems
 * loads the list, and every change, including refreshItems and notifyChanged, redraws all rows
 * through notifyDataSetChanged. Selection lives in selectedIds by task id, apart from the tasks,
 * and each bind reads it to pick the toggle icon. Row clicks, long clicks and pause clicks go to
 * listener objects that get the task and this adapter.
 */
package app.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.core.AppConfig
import app.core.ColorResourceIds
import app.core.DrawableResourceIds
import app.core.LanguageManager
import app.core.Mipmaps
import app.core.Strings
import app.databinding.ItemTaskBinding
import app.download2.DownloadTask
import app.download2.TaskState
import app.function.UnaryFunction
import app.log.Logger
import app.net.DpUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DownloadTaskAdapter(val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: UnaryFunction? = null
    val tasks: MutableList<DownloadTask> = mutableListOf()
    /**
     * Task ids of selected rows; as a set an id counts once, and as a linked set ids keep the
     * order they were added in.
     */
    val selectedIds = LinkedHashSet<String>()
    var callback: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemTaskBinding =
            ItemTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return TaskViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TaskViewHolder.
        val viewHolder: TaskViewHolder = holder as TaskViewHolder
        val item: DownloadTask = tasks.get(position)

        // Null or blank names are dropped before joining, so artists "A", null and "B" give "A /
        // B", and no artists give an empty string.
        val artistsString: String = item.artists
            .mapNotNull { it.name.takeIf { name -> !name.isNullOrBlank() } }
            .joinToString(" / ")

        val binding: ItemTaskBinding = viewHolder.binding
        binding.trackName.setText(item.name)
        binding.trackDescription.setText(artistsString)
        binding.progressBar.setProgress(item.progress)
        // Both branches set visibility because rows are recycled; INVISIBLE keeps the bar's space,
        // so the row does not shift when progress starts.
        if (item.progress > 0) {
            binding.progressBar.setVisibility(View.VISIBLE)
        } else {
            binding.progressBar.setVisibility(View.INVISIBLE)
        }
        val context: Context = binding.root.getContext()
        val adapter: DownloadTaskAdapter = viewHolder.adapter
        // statusLabel is a member extension, so it needs an adapter as dispatch receiver, which
        // with(adapter) supplies.
        binding.taskStatus.setText(with(adapter) { item.status.statusLabel(context) })

        if (item.status == TaskState.FAILED) {
            binding.taskStatus.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ColorResourceIds.error_color
                )
            )
        } else {
            binding.taskStatus.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    ColorResourceIds.transparent_white_55
                )
            )
        }

        val pauseBtn: ImageView = binding.pauseButton
        val status: TaskState = item.status
        // Running and waiting tasks show the pause icon; paused, completed and failed ones show
        // the start icon.
        if (status == TaskState.RUNNING || status == TaskState.WAITING) {
            pauseBtn.setImageResource(DrawableResourceIds.download_pause)
        } else {
            pauseBtn.setImageResource(DrawableResourceIds.download_start)
        }

        val toggle: ImageView = binding.selectTaskButton
        // In selection mode the toggle takes the pause button's place, and GONE removes the hidden
        // one from layout.
        if (item.selectionMode) {
            toggle.setVisibility(View.VISIBLE)
            pauseBtn.setVisibility(View.GONE)
        } else {
            toggle.setVisibility(View.GONE)
            pauseBtn.setVisibility(View.VISIBLE)
        }
        // Selection is looked up by taskId, not position, so it follows the task when setItems
        // reorders or replaces the list.
        val sel = adapter.selectedIds.contains(item.taskId)
        toggle.setImageResource(
            if (sel) DrawableResourceIds.select else DrawableResourceIds.not_select
        )

        val iconPx = DpUtils.toPixels(AppConfig.getAppContext(), 2)

        Glide.with(context)
            .load(
                item.image
            )
            .placeholder(Mipmaps.ic_launcher)
            .error(Mipmaps.ic_launcher)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(iconPx)))
            .into(binding.taskImage)
        // Listeners are set again on each bind so a recycled row acts on its current task.
        binding.root.setOnClickListener(
            TaskClickListener(
                item,
                viewHolder,
                adapter
            )
        )

        binding.root.setOnLongClickListener(
            TrackLongClickListener(
                1,
                item,
                adapter
            )
        )
        pauseBtn.setOnClickListener(
            TaskClickListener(
                item,
                adapter,
                viewHolder
            )
        )
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    /**
     * Copies newList into the adapter's own list, so later changes to newList are not seen until
     * setItems runs again.
     */
    fun setItems(newList: ArrayList<DownloadTask>) {
        tasks.clear()
        tasks.addAll(newList)

        Logger.d("newList" + newList.size)
        notifyDataSetChanged()
    }

    fun refreshItems() = notifyDataSetChanged()

    fun notifyChanged() = notifyDataSetChanged()

    fun TaskState.statusLabel(context: Context): String {
        // The saved language is read on every call, so a language change shows on the next bind.
        val language: String = LanguageManager.getSavedLanguage(context)
        val localized: Context = LanguageManager.applyLanguage(context, language)
        // With no else branch the when must cover every TaskState, so a new state will not compile
        // until it gets a label.
        return when (this) {
            TaskState.WAITING -> localized.getString(Strings.status_waiting)
            TaskState.RUNNING -> localized.getString(Strings.status_running)
            TaskState.PAUSED -> localized.getString(Strings.status_paused)
            TaskState.COMPLETED -> localized.getString(Strings.status_completed)
            TaskState.FAILED -> localized.getString(Strings.status_failed)
        }
    }
}
