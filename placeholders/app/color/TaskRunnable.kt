// Placeholder (see placeholders/README.md) for the merged task runnable, whose other branches issue
// 14 brings in. It holds the one branch the app reaches: the update notes' page height (kind 11),
// as TaskRunnable's else branch has it.
package app.color

import android.webkit.WebView
import app.ui.PageLoadWebViewClient
import app.ui.WebViewHeightCallback

class TaskRunnable(val kind: Int, val payload: Any?, val arg: Any?) : Runnable {
    override fun run() {
        val wv = payload as WebView
        val callback = arg as PageLoadWebViewClient
        wv.evaluateJavascript(
            "document.documentElement.scrollHeight",
            WebViewHeightCallback(wv, callback)
        )
    }
}
