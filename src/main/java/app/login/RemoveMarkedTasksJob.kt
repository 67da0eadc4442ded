/*
 * Deletes the selected tasks from the shared task list in place, then publishes a copy of what
 * remains.
 */
package app.login

import app.download.TrackListFetcher

/**
 * 移除已标记项job
 */
class RemoveMarkedTasksJob {
    suspend fun run() {
        val mgr = TrackListFetcher.taskManager
        val flow = mgr.queuedTasksState
        val currentList = mgr.taskList

        // 移除所有 selected 为 true 的项
        val toRemove = currentList.filter { it.selected }
        // removeAll needs taskList to be mutable.
        currentList.removeAll(toRemove)

        // 更新视图
        flow.value = ArrayList(currentList)
    }
}
