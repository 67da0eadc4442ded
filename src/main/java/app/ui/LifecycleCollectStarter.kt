/*
 * Runs CombinedStateCollector whenever the view lifecycle is at least STARTED, and cancels it when
 * the lifecycle drops below.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollectStarter(private val owner: PlayerBottomSheetFragment) {
    suspend operator fun invoke() {
        owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CombinedStateCollector(owner)()
        }
    }
}
