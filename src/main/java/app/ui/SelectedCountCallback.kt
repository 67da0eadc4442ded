package app.ui

import app.core.Strings

/**
 * The (Int) -> Unit callbacks, one class for several owners; kind picks
 * the owner. Kind 4: the download tab shows how many tasks are selected.
 */
class SelectedCountCallback(private val kind: Int, private val owner: Any) : (Int) -> Unit {
    override fun invoke(count: Int) {
        when (kind) {
            4 -> {
                val fragment = owner as DownloadListFragment
                fragment.binding!!.deleteDescText.text =
                    fragment.getLocalizedContext().getString(Strings.select_songs, count)
            }
        }
    }
}
