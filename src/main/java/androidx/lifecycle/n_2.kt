package androidx.lifecycle

import app.core.Strings
import app.ui.DownloadListFragment

/**
 * The (Int) -> Unit callbacks, one class for several owners (the shrinker merged them); kind picks
 * the owner. Kind 4: the download tab shows how many tasks are selected.
 */
class n_2(private val kind: Int, private val owner: Any) : (Int) -> Unit {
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
