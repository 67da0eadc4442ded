package app.ui

import app.download2.StateCollector

// Collects the view model's state into a StateCollector
class PlaylistStateCollector(private val owner: PlaylistDialogFragment) {
    suspend operator fun invoke() {
        // Suspends while the state flow is collected; cancelling the caller stops collection.
        owner.viewModel.state.collect(StateCollector(owner, 3))
    }
}
