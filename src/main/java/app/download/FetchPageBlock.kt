package app.download

import app.core.PageType
import app.scripts.WebViewBridge
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Block that calls [WebViewBridge.fetchPage]; the value in [ref] is read when the block runs. */
fun fetchPageBlock(
    downloader: WebViewBridge,
    playlistUrl: String,
    client: PageType,
    script: String,
    ref: Ref.IntRef,
    limit: Int,
): suspend CoroutineScope.() -> SpotifyPlaylist = {
    downloader.fetchPage(playlistUrl, client, script, ref.element, limit)
}
