/*
 * Fills a progress bar in 200 steps 50 ms apart, about ten seconds in all, then dismisses the
 * dialog if one was given.
 */
package app.ui

import android.app.Dialog
import android.widget.ProgressBar
import kotlinx.coroutines.delay

suspend fun progressCountdown(dialog: Dialog?, progressMax: Int, progressBar: ProgressBar){
        val delay = 50L
        val max = 200
        repeat(max){
            delay(delay)
            progressBar.progress=(it + 1)*progressMax/max
        }
        dialog?.dismiss()
    }
