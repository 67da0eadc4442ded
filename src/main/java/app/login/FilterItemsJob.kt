/*
 * Publishes the task items whose name or artists text contains the keyword, ignoring case, or
 * every task when the keyword is null.
 */
package app.login

import app.download.TrackListFetcher

/**
 * 根据关键词过滤任务项或重置为全部任务。
 */
class FilterItemsJob(val keyword: String?) {
    suspend fun run() {
        val mgr = TrackListFetcher.taskManager
        val flow = mgr.queuedTasksState
        val allItems = mgr.taskList

        if (keyword != null) {
            val filtered = allItems.filter {
                it.name.contains(keyword, ignoreCase = true) ||
                it.artists.toString().contains(keyword, ignoreCase = true)
            }
            // The filtered items are copied into a new ArrayList before publishing.
            flow.value = ArrayList(filtered)
        } else {
            flow.value = ArrayList(allItems)
        }
    }
}
