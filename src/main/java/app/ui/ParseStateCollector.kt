/*
 * Applies each value from a WebViewFragment flow to its views. The kind, fixed at construction,
 * selects the handling: progress, login and logout button states, login tip visibility from the
 * page URL, a parsed playlist with its trace upload, refresh state, login state, and otherwise
 * parser progress. Values arrive untyped and are cast per kind, so a collector must receive only
 * the flow its kind expects or the cast throws. Views are reached through binding!!, which throws
 * if binding is null when a value arrives.
 */
package app.ui

import android.view.View
import app.core.Provider
import app.core.Strings
import app.log.Logger
import app.login.LoginState
import app.login.PlaylistViewModel
import app.util.AppUtils
import androidx.lifecycle.ViewModelProvider
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLDecoder

class ParseStateCollector(val fragment: WebViewFragment, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.updateProgressBar(value as Int)
            1 -> fragment.binding!!.loginBut.isEnabled = value as Boolean
            2 -> fragment.binding!!.logoutButton.isEnabled = value as Boolean
            3 -> {
                val url: String = value as String
                // Compares a literal with Provider.LINE.id, so the URL handling runs only when
                // that id is "line".
                if ("line" == Provider.LINE.id) {
                    // Decoding first lets percent-encoded text match; for example, "%2Flogin"
                    // becomes "/login".
                    val decodedUrl: String = URLDecoder.decode(url, "utf-8")
                    Logger.debug("_webViewUrl 2 ${decodedUrl}")
                    // The tip is hidden only on music.line.me pages whose URL contains login, and
                    // every other URL shows it.
                    if (decodedUrl.contains("music.line.me")) {
                        if (decodedUrl.contains("login")) {
                            fragment.binding!!.loginTip.visibility = View.GONE
                        } else {
                            fragment.binding!!.loginTip.visibility = View.VISIBLE
                        }
                    } else {
                        fragment.binding!!.loginTip.visibility = View.VISIBLE
                    }
                }
            }

            4 -> {
                // A null playlist skips the dialog and the trace but still hides the parsing
                // progress below.
                val playlist = value as SpotifyPlaylist?
                if (playlist != null) {
                    Logger.info("parser tracks: ${playlist.tracks.items.size}")
                    // Activity scope makes this the same PlaylistViewModel instance that other
                    // fragments of the activity obtain.
                    val viewModel = ViewModelProvider(this@ParseStateCollector.fragment.requireActivity())[PlaylistViewModel::class.java]
                    viewModel.playlistFlow.value = playlist
                    val dialogFragment = PlaylistDialogFragment()
                    dialogFragment.show(this@ParseStateCollector.fragment.parentFragmentManager, "CustomDialog")
                    // Throws if lastParsedUrl was never set before a playlist arrives.
                    val playlistUrl: String = this@ParseStateCollector.fragment.lastParsedUrl!!
                    val parsedTracks: Int = playlist.tracks.items.size
                    // Milliseconds since the parse began; for example, 4500 when lastParseTime was
                    // 4.5 s earlier.
                    val parseDuration: Long = System.currentTimeMillis() - this@ParseStateCollector.fragment.lastParseTime
                    val data: JSONObject =
                        JSONObject().apply {
                            put("url", playlistUrl)
                            put("urlType", "Track")
                            put("trackCount", parsedTracks)
                            put("duration", parseDuration)
                            put("urlFrom", "webplayer")
                        }
                    val trace: JSONObject =
                        JSONObject().apply {
                            put("type", "PARSE_URL")
                            put("content", data)
                        }
                    // Uploaded on Default in a detached scope, so emit does not wait for it.
                    CoroutineScope(Dispatchers.Default).launch {
                        this@ParseStateCollector.fragment.traceUpload(trace)
                    }
                }

                this@ParseStateCollector.fragment.binding!!.parseingProgress.visibility = View.GONE
            }

            5 -> this@ParseStateCollector.fragment.binding!!.swipeRefreshLayout.isRefreshing =
                value as Boolean

            6 -> {
                val loginState = value as LoginState
                when (loginState) {
                    LoginState.LOGIN_ERROR -> {
                        this@ParseStateCollector.fragment.binding!!.usernameTv.visibility = View.GONE
                        this@ParseStateCollector.fragment.binding!!.netError.visibility = View.VISIBLE
                        this@ParseStateCollector.fragment.binding!!.loginTip.visibility = View.GONE
                    }

                    // Unlike the error case, loginTip is not changed here, and any other state
                    // changes nothing.
                    LoginState.LOGIN_SUCCESS -> {
                        this@ParseStateCollector.fragment.binding!!.usernameTv.visibility = View.VISIBLE
                        this@ParseStateCollector.fragment.binding!!.netError.visibility = View.GONE
                    }

                    else -> {

                    }
                }
            }

            else -> {
                // Parser progress; a negative value signals a failed parse
                val progress: Int = (value as Number).toInt()
                Logger.debug("parserProgress: ${progress}")
                // The value is written to the bar before the error check, even when negative; the
                // Number cast accepts Int or Long emissions.
                fragment.binding!!.progressBar.progress = progress
                // For example, -1 hides the parsing progress and shows the parser_fail toast.
                if (progress < 0) {
                    Logger.error("parser error: ${progress}")
                    fragment.binding!!.parseingProgress.visibility = View.GONE
                    AppUtils.showToast(fragment.requireContext(), Strings.parser_fail)
                }
            }
        }
    }

}
