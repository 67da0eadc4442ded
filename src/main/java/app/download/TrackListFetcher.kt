/*
 * Pages through a playlist's tracks via the bound web bridge and gathers them into one playlist
 * result, and pauses or resumes the download queue. fetchTrackList needs webOperator set first. It
 * asks for 100-track pages, caps each attempt at 10 seconds, retries a page up to three times,
 * stops after 60 seconds overall, and reports percent progress through its callback. pauseTasks
 * and resumeTasks act on the shared taskManager list and copy the paused flag into pausedState for
 * observers.
 */
package app.download

import app.core.PageType
import app.download2.ConvertQueue
import app.download2.DownloadTask
import app.download2.TaskState
import app.log.Logger
import app.scripts.WebViewBridge
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.dalvirex.android.trackBean.SpotifyTrack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeout

object TrackListFetcher {

    // WebOperator 实例
    @Volatile
    var webOperator: WebViewBridge? = null

    // 任务管理器
    @Volatile
    var taskManager: ConvertQueue = ConvertQueue()

    /**
     * Set to true by every pauseTasks call, even when the named task was not found, and back to
     * false by resumeTasks.
     */
    val pausedState = MutableStateFlow(false)

    suspend fun fetchTrackList(
        playlistUrl: String,
        client: PageType,
        script: String,
        callback: (Int) -> Unit
    ): SpotifyPlaylist? {
        // Fails before any page request when no bridge has been bound.
        val operator = webOperator ?: throw IllegalStateException("WebOperator not bound!")

        val allTracks = mutableListOf<SpotifyTrack>()
        // A Ref is passed to the page block, so the block reads the same offset that this loop
        // advances.
        val offsetIndex = Ref.IntRef()
        val limit = 100
        val startTime = System.currentTimeMillis()

        var baseResult: SpotifyPlaylist? = null
        // Starts unbounded so the first request runs; each successful page overwrites it with the
        // reported total.
        var total = Int.MAX_VALUE

        // With a reported total of 0 the loop ends after the first page, since offset 0 is not
        // below 0.
        while (offsetIndex.element < total && (System.currentTimeMillis() - startTime) < 60000) {
            // 每一页单独计数重试次数，超时与异常共用同一计数
            var retry = 0
            var success = false
            val maxRetries = 3

            // A success leaves this loop, and the outer loop then asks for the next page.
            while (!success && retry < maxRetries) {
                try {
                    Logger.info("getTrackList parser offset=${offsetIndex.element}, limit=$limit, retry=$retry")

                    val result: SpotifyPlaylist = withTimeout(10000L) {
                        (fetchPageBlock(operator, playlistUrl, client, script, offsetIndex, limit))()
                    }

                    val items = result.tracks.items

                    if (baseResult == null) baseResult = result
                    total = result.tracks.total

                    allTracks.addAll(items)
                    // Advances by the items actually returned, not by limit, so a short page still
                    // lines up the next request.
                    offsetIndex.element += items.size

                    if (total > 0) {
                        // Integer percent clamped at 100, e.g. offset 250 of total 400 gives 25000
                        // / 400 = 62; skipped when total is 0 to avoid dividing by zero.
                        callback.invoke((minOf(offsetIndex.element, total) * 100) / total)
                    }
                    success = true
                } catch (e: TimeoutCancellationException) {
                    retry++
                    Logger.error("getTrackList timeout at offset=${offsetIndex.element}, retry=$retry", e)
                    // On the third failure, an empty result so far is an error; otherwise the
                    // tracks gathered so far come back as a partial playlist.
                    if (retry >= maxRetries) {
                        Logger.error("getTrackList failed after max retries at offset=${offsetIndex.element}")
                        if (offsetIndex.element == 0) {
                            Logger.error("getTrackList Exception retry=$retry")
                            throw Exception("getTrackList Exception")
                        }
                        Logger.error("getTrackList timeout at offset=${offsetIndex.element}, retry=$retry", e)
                        // 返回已获取的部分结果（第三个字段置空）
                        return baseResult?.copy(
                            tracks = baseResult.tracks.copy(
                                baseResult.tracks.limit,
                                baseResult.tracks.offset,
                                null,
                                allTracks.size,
                                allTracks
                            )
                        )
                    }
                    // One-second pause before the next attempt; this loop leaves the offset
                    // unchanged after a failed attempt, so the same page is asked for again.
                    delay(1000L)
                } catch (e: Exception) {
                    retry++
                    Logger.error("getTrackList error at offset=${offsetIndex.element}, retry=$retry", e)
                    if (retry >= maxRetries) {
                        Logger.error("getTrackList failed after max retries at offset=${offsetIndex.element}")
                        if (offsetIndex.element == 0) {
                            throw Exception("getTrackList Exception")
                        }
                        // 返回已获取的部分结果（第三个字段置空）
                        return baseResult?.copy(
                            tracks = baseResult.tracks.copy(
                                baseResult.tracks.limit,
                                baseResult.tracks.offset,
                                null,
                                allTracks.size,
                                allTracks
                            )
                        )
                    }
                    delay(1000L)
                }
            }
        }

        Logger.info("getTrackList parser end offset=${offsetIndex.element}, limit=$limit")

        // 第三个字段置空，总数与条目替换为已获取的全部曲目
        return baseResult?.copy(
            tracks = baseResult.tracks.copy(
                baseResult.tracks.limit,
                baseResult.tracks.offset,
                null,
                allTracks.size,
                allTracks
            )
        )
    }

    suspend fun pauseTasks(taskId: String?) {
        val pending = mutableListOf<DownloadTask>()
        if (taskId != null) {
            // With a taskId, only the first matching task is marked paused and aborted.
            val single = taskManager.taskList
                .firstOrNull { it.taskId == taskId }
                ?.apply { status = TaskState.PAUSED }
            // A task no longer listed (finished or deleted) has nothing to abort.
            single?.let { pending.add(it) }
        } else {
            // Captured before the statuses are overwritten; filtering after the forEach below
            // would find no task still RUNNING.
            val running = taskManager.taskList.filter { it.status == TaskState.RUNNING }
            // Waiting tasks become PAUSED too, but only the previously running ones are aborted.
            taskManager.taskList.forEach { task -> task.status = TaskState.PAUSED }
            pending.addAll(running)
        }
        pending.forEach { it.abort() }
        pausedState.value = true
    }

    suspend fun resumeTasks() {
        // Every task, paused or not, goes back to WAITING with its abort flag, retry count and
        // error codes cleared, so earlier failures do not carry over.
        taskManager.taskList.forEach { task ->
            task.status = TaskState.WAITING
            task.aborted = false
            task.retryCount = 0
            task.errorCodes.clear()
        }
        // Called only after all resets, so whatever it starts sees the cleared state.
        taskManager.startNextTask(null)
        pausedState.value = false
    }
}
