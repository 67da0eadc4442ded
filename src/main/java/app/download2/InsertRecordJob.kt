package app.download2

import android.media.MediaScannerConnection
import java.io.File
import app.core.AppConfig
import app.core.AudioFormat
import app.db.AudioItem
import app.log.Logger
import com.dalvirex.android.db.AppDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InsertRecordJob(
    private val audioItem: AudioItem,
    private val queue: ConvertQueue,
    private val taskRef: Ref.ObjectRef<DownloadTask?>,
    private val filePath: String,
    private val taskId: String
) {
    suspend fun invokeSuspend() {
        try {
            val dao = AppDatabase.getInstance(AppConfig.appContext).downloadRecordDao()
            val result = dao.insert(audioItem)
            Logger.d("validRecords insert result: $result")
            // Counters and lists change only after the insert returns; any exception skips all of
            // this bookkeeping, is logged, and the queue moves on to its next task.
            queue.taskSucceeded += 1
            queue.taskList.remove(taskRef.element)
            val currentProgress = queue.taskProgressState.value
            // Builds a new map without taskId rather than mutating the current one, so the state
            // value is replaced whole.
            val updatedMap = mutableMapOf<String, Int>()
            for ((key, value) in currentProgress) {
                if (key != taskId) {
                    updatedMap[key] = value
                }
            }
            queue.taskProgressState.value = updatedMap
            // Copy, so later edits to taskList do not change the published list.
            val newList = ArrayList(queue.taskList)
            queue.queuedTasksState.value = newList
            // The next task starts on its own IO coroutine, so this job does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                StartNextTaskJob(queue).invokeSuspend()
            }
            // Asks the media scanner to index the new file by its type; the null callback means
            // no completion notice.
            MediaScannerConnection.scanFile(
                AppConfig.appContext,
                arrayOf(filePath),
                arrayOf(AudioFormat.entries.firstOrNull { it.extension == File(filePath).extension }?.mime),
                null
            )
            queue.tasksState.value = ArrayList(queue.taskList)
            queue.finishIfIdle()
        } catch (e: Exception) {
            Logger.e("insert error ", e)
            queue.startNextTask(null)
        }
    }
}
