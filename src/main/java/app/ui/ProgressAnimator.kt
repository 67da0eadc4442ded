/*
 * Moves the bar up to targetProgress in 100 steps, 50 ms apart, about five seconds.
 */
package app.ui

import android.widget.ProgressBar
import kotlinx.coroutines.delay

class ProgressAnimator(
    private val targetProgress: Int,
    private val progressBar: ProgressBar
) {
    suspend operator fun invoke() {
        val steps = 100
        val delayMs = 50L

        repeat(steps) { step ->
            delay(delayMs)
            // Multiplying before dividing keeps the integer precision. With target 80, step 49
            // gives 80*50/100 = 40.
            progressBar.progress = targetProgress * (step + 1) / steps
        }
    }
}
