package app.state

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemTaskBinding

class TaskViewHolder(
    val adapter: DownloadTaskAdapter,
    val binding: ItemTaskBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        /**
         * View type constant for task rows.
         */
        const val TYPE_ITEM = 0
    }
}
