package app.download2

import com.arthenica.ffmpegkit.Statistics
import com.arthenica.ffmpegkit.StatisticsCallback

/** Conversion progress: after the download's 18..80, each ffmpeg statistics line moves it on, below 100. */
class ConversionProgressListener(private val task: DownloadTask) : StatisticsCallback {
    override fun apply(statistics: Statistics) {
        task.progressState.value = (task.progressState.value + 1).coerceIn(80, 99)
    }
}
