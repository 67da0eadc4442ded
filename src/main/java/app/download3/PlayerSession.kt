package app.download3

import app.core.PageType
import app.scripts.WebViewBridge
import com.dalvirex.android.trackBean.LineMusicProfile
import com.dalvirex.android.trackBean.SpotifyPlaylist
import com.google.gson.Gson

/**
 * The bridge to the home tab's page. The page answers "userInfo" with the profile's fields
 * (LineMusicProfile's names) and a page script with one SpotifyPlaylist page.
 */
class PlayerSession : WebViewBridge() {
    private val gson = Gson()

    /** The page's user, or null when the page gives no answer. */
    suspend fun fetchUserInfo(): LineMusicProfile? =
        run("userInfo")?.let { json -> gson.fromJson(json, LineMusicProfile::class.java)?.copy(rawResponse = json) }

    override suspend fun fetchAccount(): Boolean = fetchUserInfo()?.isLoggedIn == true

    override suspend fun fetchPage(url: String, type: PageType, script: String, offset: Int, limit: Int): SpotifyPlaylist =
        gson.fromJson(call(script, url, offset, limit), SpotifyPlaylist::class.java)
            ?: throw IllegalStateException("no ${type.name} page from the page script")
}
