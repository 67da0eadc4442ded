package app.ui

import app.download2.StateCollector
import kotlinx.coroutines.flow.combine

class CombinedStateCollector(private val owner: PlayerBottomSheetFragment) {
    suspend operator fun invoke() {
        // Emits only after both song and playingName have produced a value, then again whenever either one
        // changes.
        combine(owner.viewModel.song, owner.viewModel.playingName, ::findMatchingItem)
            .collect(StateCollector(owner, 4))
    }
}
