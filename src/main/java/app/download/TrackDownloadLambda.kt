package app.download

import app.core.PageType
import app.scripts.WebViewBridge
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Block that calls [WebViewBridge.fetchPage]; the value in [ref] is read when the block runs. */
fun trackDownloadBlock(
    downloader: WebViewBridge,
    track: String,
    playlist: PageType,
    playlistUrl: String,
    ref: Ref.IntRef,
    quality: Int,
): suspend CoroutineScope.() -> SpotifyPlaylist = {
    downloader.fetchPage(track, playlist, playlistUrl, ref.element, quality)
}
