package app.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.Ids
import app.log.Logger

/** The home tab's failures: failed parses go to the log, which feedback attaches; errors show. */
object NetErrorHandler {
    fun saveErrorUrl(url: String) = Logger.error("parse error url: $url")

    fun saveFailedUrl(detail: String) = Logger.error("parse failed: $detail")

    /**
     * Shows [msg] (a text or a string id) in the fragment's error view; for the service's own
     * errors ([isServer]) the hint to check the network is hidden.
     */
    fun checkAndShowError(fragment: Fragment, msg: Any, isServer: Boolean) {
        val view = fragment.view ?: return
        view.findViewById<TextView>(Ids.not_net_desc).text = if (msg is Int) fragment.getString(msg) else msg.toString()
        view.findViewById<View>(Ids.check_net).visibility = if (isServer) View.GONE else View.VISIBLE
        view.findViewById<View>(Ids.net_error).visibility = View.VISIBLE
    }
}
