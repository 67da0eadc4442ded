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
                val  t =  task
                val  tHolder = adapter
                val listOwner = owner
                // overwrite serves as the selection mark; selectedIds and the count passed to
                // callback follow it.
                t.overwrite = !t.overwrite
                val id = t.taskId
                if (t.overwrite) {
                    tHolder.binding.selectTaskButton.setImageResource(DrawableResourceIds.select)
                    listOwner.selectedIds.add(id)
                    listOwner.callback?.invoke(listOwner.selectedIds.size)
                } else {
                    tHolder.binding.selectTaskButton.setImageResource(DrawableResourceIds.not_select)
                    listOwner.selectedIds.remove(id)
                    listOwner.callback?.invoke(listOwner.selectedIds.size)
                }

            }
            else -> {
                val  t1 = this.task
                val  taskAdapter = owner;
                val holder1 = adapter
                val st = t1.status
                // Any state other than running or waiting resumes, with retry count, abort flag
                // and error codes reset first.
                if (st != TaskState.RUNNING && st != TaskState.WAITING) {
                    t1.retryCount = 0
                    t1.aborted = false
                    t1.errorCodes.clear()
                    t1.status = TaskState.WAITING
                    holder1.binding.taskStatus.text = with(taskAdapter) { t1.status.statusLabel(holder1.binding.root.context) }
                    holder1.binding.pauseButton.setImageResource(DrawableResourceIds.download_pause)
                    taskAdapter.lifecycleScope.launch {
                        TrackListFetcher.taskManager.resumeTask(t1.taskId)
                    }

                } else {
                    taskAdapter.lifecycleScope.launch {
                        TrackListFetcher.pauseTasks(t1.taskId)
                    }
                    // Status shows paused at once, without waiting for pauseTasks to finish.
                    t1.status = TaskState.PAUSED
                    holder1.binding.taskStatus.text = with(taskAdapter) { t1.status.statusLabel(holder1.binding.root.context) }
                    holder1.binding.pauseButton.setImageResource(DrawableResourceIds.download_start)
                }
            }
        }
    }
    val adapter: TaskViewHolder
    val owner: DownloadTaskAdapter
    val task: DownloadTask

    val kind: Int
    /**
     * Order (task, holder, owner) gives kind 0, the selection toggle.
     */
    constructor(
        task: DownloadTask,
        adapter: TaskViewHolder,
        owner: DownloadTaskAdapter) {
        this.kind = 0;
        this.task = task;
        this.adapter = adapter;
        this.owner = owner;
    }

    /**
     * Order (task, owner, holder) gives kind 1, pause or resume.
     */
    constructor(
        task: DownloadTask,
        owner: DownloadTaskAdapter,
        adapter: TaskViewHolder,
    ) {
        this.kind = 1;
        this.task = task;
        this.owner = owner;
        this.adapter = adapter;
    }
}
