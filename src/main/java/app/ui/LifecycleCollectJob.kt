package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在 LibraryFragment 视图处于 STARTED 状态时收集播放列表
 */
internal suspend fun LibraryFragment.collectLifecycle() {

    // Collection restarts at each STARTED and is cancelled when the view stops.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

        // 收集播放列表 StateFlow
        collectPlaylist()

    }
}
