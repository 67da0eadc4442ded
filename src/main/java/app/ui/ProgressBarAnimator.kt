package app.ui

import android.widget.ProgressBar
import kotlinx.coroutines.delay

// Fills the bar up to targetProgress in 100 steps, one step every 50 ms
internal suspend fun animateProgressBar(targetProgress: Int, progressBar: ProgressBar) {
    val duration = 100
    val interval = 50L
    for (i in 0 until duration) {
        delay(interval)
        // Integer division: a target of 50 gives 0 on the first step and exactly 50 on the last.
        progressBar.progress = ((i + 1) * targetProgress) / duration
    }
}
