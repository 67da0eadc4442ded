package app.download

import app.core.LoginType
import app.scripts.WebViewBridge

import kotlin.jvm.internal.k0_2

import kotlinx.coroutines.y0_2

/** Block that calls [WebViewBridge.fetchPage]; the value in [ref] is read when the block runs. */
fun trackDownloadBlock(
    downloader: WebViewBridge,
    track: String,
    playlist: LoginType,
    playlistUrl: String,
    ref: k0_2,
    quality: Int,
): suspend y0_2.() -> Any? = {
    downloader.fetchPage(track, playlist, playlistUrl, ref.a, quality)
}
