/*
 * Handles long presses on track rows and on download task rows, choosing the branch by kind. Both
 * branches return true and so consume the press.
 */
package app.state

import android.view.View

import app.download2.DownloadTask

import app.db.AudioItem

class TrackLongClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        when (kind) {
            0 -> {
                val owner = owner as TrackAdapter
                val track = argument as AudioItem

                // Only the first long press enters selection mode with that track selected and
                // rebinds every row so the select icons appear. Later presses change nothing.
                if (!owner.selectionMode) {
                    owner.selectionMode = true
                    owner.selectedItems.add(track)
                    owner.notifyDataSetChanged()
                    owner.onSelectionChanged?.invoke(owner.selectedItems.size)
                }
                return true
            }
            else -> {
                val task = owner as DownloadTask
                val adapter = argument as DownloadTaskAdapter

                // A long press selects the task: selected is its selection mark, kept in step
                // with selectedIds.
                task.selected = true
                adapter.selectedIds.add(task.taskId)
                adapter.notifyChanged()
                // The callback receives the number of selected ids once this task has been added.
                adapter.callback?.invoke(adapter.selectedIds.size)

                return true
            }
        }
    }
}
