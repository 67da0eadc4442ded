package app.state

import android.view.View

import app.core.DrawableResourceIds
import app.download.TrackListFetcher
import app.download2.DownloadTask
import app.download2.TaskState

import kotlinx.coroutines.launch

/**
 * Selection toggle or pause/resume for a task row; the constructor's argument order, not a flag,
 * picks the kind.
 */
class TaskClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // selected is the selection mark; selectedIds and the count passed to
                // callback follow it.
                task.selected = !task.selected
                val id = task.taskId
                if (task.selected) {
                    holder.binding.selectTaskButton.setImageResource(DrawableResourceIds.select)
                    owner.selectedIds.add(id)
                    owner.callback?.invoke(owner.selectedIds.size)
                } else {
                    holder.binding.selectTaskButton.setImageResource(DrawableResourceIds.not_select)
                    owner.selectedIds.remove(id)
                    owner.callback?.invoke(owner.selectedIds.size)
                }

            }
            else -> {
                val st = task.status
                // Any state other than running or waiting resumes, with retry count, abort flag
                // and error codes reset first.
                if (st != TaskState.RUNNING && st != TaskState.WAITING) {
                    task.retryCount = 0
                    task.aborted = false
                    task.errorCodes.clear()
                    task.status = TaskState.WAITING
                    holder.binding.taskStatus.text = with(owner) { task.status.statusLabel(holder.binding.root.context) }
                    holder.binding.pauseButton.setImageResource(DrawableResourceIds.download_pause)
                    owner.lifecycleScope.launch {
                        TrackListFetcher.taskManager.resumeTask(task.taskId)
                    }

                } else {
                    owner.lifecycleScope.launch {
                        TrackListFetcher.pauseTasks(task.taskId)
                    }
                    // Status shows paused at once, without waiting for pauseTasks to finish.
                    task.status = TaskState.PAUSED
                    holder.binding.taskStatus.text = with(owner) { task.status.statusLabel(holder.binding.root.context) }
                    holder.binding.pauseButton.setImageResource(DrawableResourceIds.download_start)
                }
            }
        }
    }
    val holder: TaskViewHolder
    val owner: DownloadTaskAdapter
    val task: DownloadTask

    val kind: Int
    /**
     * Order (task, holder, owner) gives kind 0, the selection toggle.
     */
    constructor(
        task: DownloadTask,
        holder: TaskViewHolder,
        owner: DownloadTaskAdapter) {
        this.kind = 0;
        this.task = task;
        this.holder = holder;
        this.owner = owner;
    }

    /**
     * Order (task, owner, holder) gives kind 1, pause or resume.
     */
    constructor(
        task: DownloadTask,
        owner: DownloadTaskAdapter,
        holder: TaskViewHolder,
    ) {
        this.kind = 1;
        this.task = task;
        this.owner = owner;
        this.holder = holder;
    }
}
