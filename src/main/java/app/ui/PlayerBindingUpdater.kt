/*
 * Updates the player sheet from an observed value. Type 0 reads the value as a playing flag and
 * swaps between the pause and play icons. Any other type reads it as a position in milliseconds
 * that drives the seek bar and the elapsed-time text.
 */
package app.ui

import app.core.DrawableResourceIds
import app.log.Logger

class PlayerBindingUpdater(
    private val fragment: PlayerBottomSheetFragment,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {

        when (type) {
            0 -> {
                val isPlaying = value as Boolean
                fragment.binding!!.playIcon.setImageResource(
                    if (isPlaying) DrawableResourceIds.pause else DrawableResourceIds.play
                )
            }

            else -> {
                val currentProgress = value as Int
                Logger.d("PlayerBottomSheet currentProgress ms $currentProgress")
                // Percentage of lastTick: for example, 30000 of 120000 gives 25. A lastTick of
                // zero leaves the bar at 0 instead of dividing by zero.
                val progress = if (fragment.lastTick > 0) {
                    (currentProgress * 100 / fragment.lastTick).toInt()
                } else 0
                Logger.d("PlayerBottomSheet progress  $progress")
                fragment.binding!!.seekBar.progress = progress
                // The elapsed text runs one second ahead of the position and is capped at a known
                // lastTick; reaching the cap also pins the bar to 100.
                var elapsedMs = currentProgress.toLong() + 1000
                if (fragment.lastTick > 0 && elapsedMs > fragment.lastTick) {
                    elapsedMs = fragment.lastTick
                    fragment.binding!!.seekBar.progress = 100
                }
                fragment.binding!!.timeText.text = PlayerBottomSheetFragment.formatDuration(elapsedMs)
            }
        }
    }
}
