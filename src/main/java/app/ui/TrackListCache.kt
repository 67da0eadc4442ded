package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** The running parse as the home tab shows it. */
object TrackListCache {
    data class Progress(val processed: Int, val total: Int)

    val isLoading = MutableStateFlow(false)
    val downloadStateFlow = MutableStateFlow(Progress(0, 0))
}
