package app.scripts

import android.webkit.WebView
import app.core.AppConfig
import app.core.PageType
import com.dalvirex.android.trackBean.SpotifyPlaylist
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The app's only way to talk to the page: it runs page scripts in the home tab's WebView and hands
 * back the JSON the page answers with. The scripts themselves are the ones ScriptManager keeps.
 */
abstract class WebViewBridge {
    var webView: WebView? = null

    /** Runs [script] in the page; the JSON value it gives, or null while no WebView is attached. */
    suspend fun evaluate(script: String): String? = withContext(Dispatchers.Main.immediate) {
        val view = webView ?: return@withContext null
        suspendCancellableCoroutine { cont -> view.evaluateJavascript(script) { cont.resume(it) } }
    }

    /** Calls the page script [script] (a function) with [args], each given to it as JSON. */
    suspend fun call(script: String, vararg args: Any?): String? =
        evaluate("($script)(${args.joinToString(",") { if (it is String) JSONObject.quote(it) else it.toString() }})")

    /** Calls the installed page script [name]. */
    suspend fun run(name: String, vararg args: Any?): String? =
        call(ScriptManager.readScript(AppConfig.getAppContext(), name), *args)

    /** Whether the page has a logged-in user. */
    abstract suspend fun fetchAccount(): Boolean

    /** One page of the item at [url]: [limit] tracks from [offset], read by the page script [script]. */
    abstract suspend fun fetchPage(url: String, type: PageType, script: String, offset: Int, limit: Int): SpotifyPlaylist
}
