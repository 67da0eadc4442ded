package app.download

import app.core.LoginType
import app.scripts.WebViewBridge

import com.dalvirex.android.trackBean.SpotifyPlaylist

import kotlin.jvm.internal.k0_2

import q6.e_2
import s6.d_2
import app.function.l_2

/** Continuation of [TrackListFetcher.fetchTrackList]; keeps its locals across suspension. */
class PlaylistDownloadContinuation(
    @JvmField val owner: TrackListFetcher,
    completion: e_2<Any?>?,
) : d_2(completion) {
    @JvmField var callback: l_2<*, *>? = null
    @JvmField var playlistUrl: String? = null
    @JvmField var resultRef: k0_2? = null
    @JvmField var tracks: List<*>? = null
    @JvmField var playlist: SpotifyPlaylist? = null
    @JvmField var client: LoginType? = null
    @JvmField var token: String? = null
    @JvmField var downloader: WebViewBridge? = null
    @JvmField var index = 0
    @JvmField var count = 0
    @JvmField var total = 0
    @JvmField var retries = 0
    @JvmField var offset = 0
    @JvmField var startTime = 0L

    /**
     * Value this call resumed with; written before fetchTrackList is re-entered.
     */
    @JvmField var result: Any? = null

    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        // result and stateBits are set first because fetchTrackList gets only this object as its
        // continuation, with null for every other argument.
        return owner.fetchTrackList(null, null, null, null, this)
    }
}
