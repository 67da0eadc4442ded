package app.download2

import android.media.MediaMetadataRetriever
import android.webkit.WebView
import app.core.AppConfig
import app.core.EventBuilder
import app.db.AudioItem
import app.log.Logger
import app.scripts.WebViewBridge
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The download queue (TrackListFetcher.taskManager): runs its WAITING tasks one at a time through
 * the page bridge, publishes the task list, and records each finished track.
 */
class ConvertQueue {
    @Volatile
    var webOperator: WebViewBridge? = null

    /** The page's WebView, reloaded when a track's page must be read again (6030). */
    val webView: WebView? get() = webOperator?.webView

    val taskList: MutableList<DownloadTask> = CopyOnWriteArrayList()

    /** Every task, for the service and its notification. */
    val tasksState = MutableStateFlow<List<DownloadTask>>(ArrayList())
    val tasks: StateFlow<List<DownloadTask>> get() = tasksState
    val taskStates: Flow<List<DownloadTask>> get() = tasksState

    /** The tasks the download tab lists (its search narrows it). */
    val queuedTasksState = MutableStateFlow(ArrayList<DownloadTask>())

    /** Each running task's progress by taskId. */
    val taskProgressState = MutableStateFlow<Map<String, Int>>(emptyMap())

    var taskSucceeded = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Queues [newTasks] (none at start-up) and starts the next waiting task. */
    suspend fun runTasks(newTasks: List<DownloadTask>?) {
        if (!newTasks.isNullOrEmpty()) {
            newTasks.forEach { it.listener = this }
            taskList.addAll(newTasks)
            val event = Ref.ObjectRef<JSONObject>()
            event.element = JSONObject().put("type", "QUEUE_START")
                .put("content", JSONObject().put("count", newTasks.size))
            scope.launch { UploadTraceQueueJob(event).invokeSuspend() }
        }
        publish()
        startNextTask(null)
    }

    /** Starts the first WAITING task unless one is running. */
    suspend fun startNextTask(previous: Any?) {
        val next = synchronized(this) {
            if (taskList.any { it.status == TaskState.RUNNING }) return
            taskList.firstOrNull { it.status == TaskState.WAITING }?.also { it.status = TaskState.RUNNING }
        }
        if (next == null) return finishIfIdle()
        publish()
        next.job = scope.launch {
            val progress = launch { CollectProgressJob(next, this@ConvertQueue).invokeSuspend() }
            val begin = JSONObject().put("type", "CONVERT_BEGIN").put("content", JSONObject().put("id", next.id))
            launch { ConvertBeginUploader(begin)() }
            try {
                next.execute(webOperator ?: throw IllegalStateException("no media url: no page bridge"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                next.onStartFailed(e)
            } finally {
                progress.cancel()
            }
        }
    }

    /** A single task set WAITING again by the list: start it when its turn comes. */
    suspend fun resumeTask(taskId: String) {
        taskList.firstOrNull { it.taskId == taskId }?.status = TaskState.WAITING
        publish()
        startNextTask(null)
    }

    /** The tracks recorded since start. */
    fun getSucceededCount(): Int = taskSucceeded

    /** Publishes the list; once nothing waits or runs, the last state is what the service shows. */
    fun finishIfIdle() {
        if (taskList.none { it.status == TaskState.WAITING || it.status == TaskState.RUNNING }) {
            Logger.i("queue idle, succeeded $taskSucceeded")
        }
        publish()
    }

    fun completeTask(taskId: String, outputPath: String, treePath: android.net.Uri?) {
        val task = taskList.firstOrNull { it.taskId == taskId } ?: return
        val file = File(outputPath)
        // The converted file's length in ms, as Android reads it; 0 when it can't be read.
        val duration = try {
            MediaMetadataRetriever().use { it.setDataSource(outputPath); it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() }
        } catch (e: Exception) { null } ?: 0L
        val item = AudioItem(
            outputPath, treePath?.toString(), task.id, task.name, duration, file.extension, file.length(),
            task.uri, task.album.name ?: "", task.artists.mapNotNull { it.name }.joinToString(" & "),
            task.image, System.currentTimeMillis()
        )
        val ref = Ref.ObjectRef<DownloadTask?>()
        ref.element = task
        scope.launch {
            InsertRecordJob(item, this@ConvertQueue, ref, outputPath, taskId).invokeSuspend()
            convertEnd(task, false)
        }
    }

    fun failTask(taskId: String, e: Throwable) {
        val task = taskList.firstOrNull { it.taskId == taskId } ?: return
        Logger.e("task $taskId failed", e)
        if (task.status == TaskState.WAITING) task.retryCount++
        taskProgressState.value = taskProgressState.value - taskId
        publish()
        val ref = Ref.ObjectRef<DownloadTask?>()
        ref.element = task
        scope.launch {
            if (task.status != TaskState.PAUSED) convertEnd(task, true)
            WaitTimeoutJob(ref, this@ConvertQueue).invokeSuspend()
        }
    }

    private suspend fun convertEnd(task: DownloadTask, error: Boolean) {
        val context = AppConfig.getAppContext()
        val event = EventBuilder.buildConvertEndEvent(
            task.id, System.currentTimeMillis() - task.timestamp, task.errorCodes.map { it.toString() },
            error, context = context
        )
        ConvertEndJob(context, event).invokeSuspend()
    }

    private fun publish() {
        tasksState.value = ArrayList(taskList)
        queuedTasksState.value = ArrayList(taskList)
    }
}
