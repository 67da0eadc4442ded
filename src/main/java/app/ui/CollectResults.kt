/*
 * Collects each ResultItem from the view model's result flow and marks successful ids with
 * setReadStatus(id, false). When store.userSettingsAdapted is on, it flashes the id on the overlay
 * label, green or red, with a half-second wobble and a fade three seconds later. The counter is
 * rewritten for every result, shown or not, so a live binding is needed at that step.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.core.Strings
import kotlinx.coroutines.flow.filterIsInstance

internal suspend fun WebViewFragment.collectResults() {
    viewModel.resultView.filterIsInstance<ResultItem>().collect { res ->
        val color = if (res.ok) Color.GREEN else Color.RED
        if (res.ok) {
            DownloadUtils.setReadStatus(res.id, false)
        }
        if (store.userSettingsAdapted) {
            binding?.overlayText?.apply {
                // Each result's fade is kept in the tag. A new result cancels the last one (its end
                // hides the label and restores full opacity) before showing itself, and a delayed
                // fade starts only while it is still the latest.
                (tag as? Animator)?.cancel()
                // The fade is created here but set up and started only in the delayed callback, so
                // the tag can mark which result's fade is still current.
                val alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                tag = alpha
                text = res.id
                setTextColor(color)
                visibility= View.VISIBLE

                val rotateZ = ObjectAnimator.ofFloat(this, "rotation", 0f, 10f)
                val rotateX = ObjectAnimator.ofFloat(this, "rotationX", 0f, 5f, 0f)
                val rotateY = ObjectAnimator.ofFloat(this, "rotationY", 0f, -5f, 0f)
                val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.05f, 1f)
                val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.05f, 1f)

                AnimatorSet().apply {
                    playTogether(rotateZ, rotateX, rotateY, scaleX, scaleY)
                    interpolator = DecelerateInterpolator()
                    duration = 500
                    start()
                }

                // Posted to the main looper for 3000 ms; the identity check skips the fade when a
                // newer result has replaced the tag meanwhile.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (tag !== alpha) return@postDelayed
                    alpha.duration = 800
                    alpha.interpolator = LinearInterpolator()
                    alpha.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            visibility = View.GONE
                            // this@apply is needed because the local val alpha shadows the view's
                            // own alpha property.
                            this@apply.alpha = 1f // 恢复透明度
                        }
                    })
                    alpha.start()
                }, 3000)
            }
        }
        // The arguments are the total and the finished count, e.g. total 10 and pending 3 give 10
        // and 7.
        binding!!.counter.text = requireContext().getString(Strings.txt_original).format(
            store.totalSongs.value,
            store.totalSongs.value - store.pendingSongs.value
        )
    }
}
