/*
 * Applies values from several flows to the download list fragment, with collect_mode choosing how
 * the untyped value is cast and used. Mode 0 takes a map of task key to progress, mode 1 a boolean
 * that only refreshes the adapter, and any other mode a task list. A task list replaces the
 * adapter items, toggles the empty view and the delete and pause-all buttons, and may switch to or
 * reload the audio tab. Each cast is unchecked, so the collector must be attached to a flow of the
 * matching type.
 */
package app.ui

import android.view.View
import app.core.AppConfig
import app.core.DrawableResourceIds
import app.download.TrackListFetcher
import app.download2.DownloadTask
import app.download2.TaskState
import app.log.Logger
import com.dalvirex.android.ui.MainActivity

class DownloadStateCollector(private val listFragment: DownloadListFragment, private val collect_mode: Int) : kotlinx.coroutines.flow.FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when(collect_mode) {
            0 -> {
                value as Map<String, Int>
                // Each entry updates one item's progress; status and the notification are then
                // refreshed once, with updateNotification told whether no tasks remain.
                value.forEach {
                    listFragment.updateProgressUI(it.key, it.value)
                }
                listFragment.refreshStatus()
                listFragment.downloadService?.updateNotification(!listFragment.hasTasks)
            }

            1 -> {
                value as Boolean
                    listFragment.adapter.notifyChanged()
            }

            else -> {
                value as ArrayList<DownloadTask>
                Logger.d("tasks.value " + value.size)
                // 复制列表后提交
                listFragment.adapter.setItems(ArrayList(value))
                listFragment.refreshStatus()
                listFragment.downloadService?.updateNotification(!listFragment.hasTasks)

                // ═══ 显示/隐藏空状态提示 ═══
                val binding = listFragment.binding!!
                binding.emptyView.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE

                // An empty list shows the disabled 22-size icons and turns both buttons off.
                if (value.isEmpty()) {
                    binding.deleteDownloadButton.setImageResource(DrawableResourceIds.delete22)
                    binding.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload22)
                    binding.deleteDownloadButton.isEnabled = false
                    binding.pauseAllButton.isEnabled = false

                    // 下载列表为空且仍有待处理任务时，切换到音频页或刷新歌曲列表
                    if (listFragment.viewModel.tasks.value.isEmpty() && TrackListFetcher.taskManager.getSucceededCount() > 0) {
                        if (listFragment.activity is MainActivity) {
                            if ((listFragment.activity as MainActivity).currentTabIndex == 1) {
                                // A fragment switch is attempted only while the activity's
                                // fragment manager has not saved its state.
                                if (!(listFragment.activity as MainActivity).getSupportFragmentManager().isStateSaved()) {
                                    if(AppConfig.isEnabled) {
                                        (listFragment.activity as MainActivity).switchFragment("audio")
                                        (listFragment.activity as MainActivity).currentTabIndex = 2
                                    }
                                } else {
                                    (listFragment.activity as MainActivity).isBackground = true
                                }
                            } else if ((listFragment.activity as MainActivity).currentTabIndex == 2) {
                                val libraryFragment =
                                    (listFragment.activity as MainActivity).supportFragmentManager.findFragmentByTag("audio") as? LibraryFragment
                                libraryFragment?.viewModel?.reloadSongs()
                            }
                        }
                    }
                } else {
                    // Example: one PAUSED and one FAILED with none RUNNING or WAITING takes the
                    // first branch; only FAILED tasks take the second; any RUNNING or WAITING task
                    // shows the pause icons.
                    val pausedTasks = value.filter { it.status == TaskState.PAUSED }
                    val waitingTasks = value.filter { it.status == TaskState.WAITING }
                    val failedTasks = value.filter { it.status == TaskState.FAILED }
                    val runningTasks = value.filter { it.status == TaskState.RUNNING }

                    // Resume icon when nothing runs or waits and something is paused or failed.
                    if (runningTasks.size + waitingTasks.size == 0 && pausedTasks.size > 0) {
                        binding.pauseAllButton.setImageResource(DrawableResourceIds.continue_download)
                    } else if (runningTasks.size + waitingTasks.size == 0 && pausedTasks.size == 0 && failedTasks.isNotEmpty()) {
                        binding.pauseAllButton.setImageResource(DrawableResourceIds.continue_download)
                    } else {
                        binding.deleteDownloadButton.setImageResource(DrawableResourceIds.delete)
                        binding.pauseAllButton.setImageResource(DrawableResourceIds.pause_dowmload)
                    }

                    // Runs for every non-empty list whatever branch ran above, restoring the
                    // delete icon and re-enabling both buttons after an empty list disabled them.
                    binding.deleteDownloadButton.setImageResource(DrawableResourceIds.delete)
                    binding.deleteDownloadButton.isEnabled = true
                    binding.pauseAllButton.isEnabled = true

                }
            }
        }
    }
}
