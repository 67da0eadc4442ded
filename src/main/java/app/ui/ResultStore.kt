package app.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** One result as collectResults shows it: the item's id and whether it succeeded. */
data class ResultItem(val id: String, val ok: Boolean)

/** What collectResults reads besides the result: whether results flash, and the song counts. */
object ResultStore {
    var userSettingsAdapted = false
    val totalSongs = MutableStateFlow(0)
    val pendingSongs = MutableStateFlow(0)
}
