/*
 * A function object whose behaviour is picked by kind; target and extra are cast per kind, so
 * mismatched arguments throw ClassCastException. Kind 1 uses compareValues, which orders null
 * before any non-null key.
 */
package app.ui

import app.core.Strings
import app.log.Logger
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlin.jvm.internal.Ref

class TrackSelectionFunction(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Refreshes the "select all" state and the checked-track counter
            0 -> {
                val playlist = target as SpotifyPlaylist
                // An empty or all-unplayable list makes all return true, so the box shows selected
                // with a count of 0.
                val allSelected = playlist.tracks.items
                    .filter { it.playable }
                    .all { it.isChecked }

                val dialog = extra as PlaylistDialogFragment
                dialog.binding.checkBox.isSelected = allSelected
                val checkedCount = playlist.tracks.items.count { it.playable && it.isChecked }
                Logger.info("checkedCount $checkedCount")
                if (allSelected) {
                    dialog.binding.selectAll.text = dialog.localizedContext.getString(Strings.cancel_all)
                } else {
                    dialog.binding.selectAll.text = dialog.localizedContext.getString(Strings.select_all)
                }
                // For example, 3 of 5 playable tracks checked shows 3.
                dialog.binding.total.text = dialog.localizedContext.getString(Strings.totalSongs,checkedCount)
                // Kind 0 returns Unit.
                Unit
            }
            // Compares the selected key of the value with the wanted key
            1 -> compareValues(
                (target as (Any?) -> Comparable<Any>?)(value),
                extra as Comparable<Any>?
            )
            // Keeps every value except the first one equal to the extra value
            else -> {
                // This ref holds state across calls, so one fresh instance serves one filtering
                // pass; after the first match, later equal values are kept.
                val removed = target as Ref.BooleanRef
                if (!removed.element && value == extra) {
                    removed.element = true
                    false
                } else {
                    true
                }
            }
        }
    }
}
