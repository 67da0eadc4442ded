// Placeholder (see placeholders/README.md) for the download list's adapter, joined in issue 7.
// TrackLongClickListener's task branch selects through it.
package app.state

class DownloadTaskAdapter {
    val selectedIds = LinkedHashSet<String>()
    var callback: ((Int) -> Unit)? = null

    fun c() {}
}
