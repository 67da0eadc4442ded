@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download

import app.core.PageType
import app.scripts.WebViewBridge

import com.dalvirex.android.trackBean.SpotifyPlaylist

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/** Continuation of [TrackListFetcher.fetchTrackList]; keeps its locals across suspension. */
class PlaylistDownloadContinuation(
    @JvmField val owner: TrackListFetcher,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField var callback: Function1<*, *>? = null
    @JvmField var playlistUrl: String? = null
    @JvmField var resultRef: Ref.IntRef? = null
    @JvmField var tracks: List<*>? = null
    @JvmField var playlist: SpotifyPlaylist? = null
    @JvmField var client: PageType? = null
    @JvmField var script: String? = null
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
    var result: Result<Any?> = Result.success(null)

    @JvmField var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        this.stateBits = this.stateBits or Integer.MIN_VALUE
        // result and stateBits are set first because fetchTrackList gets only this object as its
        // continuation, with null for every other argument.
        // A suspend function's reference is, on the JVM, a function taking the continuation last.
        @Suppress("UNCHECKED_CAST")
        return (owner::fetchTrackList as (String?, PageType?, String?, Function1<*, *>?, Continuation<Any?>) -> Any?)
            .invoke(null, null, null, null, this)
    }
}
