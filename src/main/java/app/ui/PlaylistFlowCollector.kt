package app.ui

import app.download2.StateCollector

/**
 * 收集 LibraryFragment 中 viewModel 的播放列表 StateFlow
 */
internal suspend fun LibraryFragment.collectPlaylist() {

    // Never returns normally; collecting a StateFlow suspends until cancelled.
    viewModel.audioItems.collect(StateCollector(this, 1))

}
