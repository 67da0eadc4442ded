package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** The running parse as the home tab shows it. */
object ParseProgress {
    data class Progress(val processed: Int, val total: Int)

    val isLoading = MutableStateFlow(false)
    val progress = MutableStateFlow(Progress(0, 0))
}
