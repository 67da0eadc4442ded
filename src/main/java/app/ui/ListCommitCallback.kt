package app.ui

/**
 * The app's small Runnables, one class for several owners; kind picks
 * the owner. Kind 3: the library's list has been committed, so the sort's refresh is over and the
 * guarded buttons take taps again.
 */
class ListCommitCallback(private val kind: Int, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (owner as LibraryFragment).isRefreshing = false
        }
    }
}
