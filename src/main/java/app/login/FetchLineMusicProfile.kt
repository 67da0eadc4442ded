/*
 * Fetches the user profile through the view model's web operator and logs its login, subscription
 * and error fields. For a logged-in profile, it posts one LOGIN event to EventBuilder.
 * AppConfig.loginEventSent carries the sent state across calls. Any exception is logged and
 * swallowed, so callers never see a failure.
 */
package app.login

import app.core.AppConfig
import app.core.EventBuilder
import app.download3.PlayerSession
import app.log.Logger
import app.net.AppInfo
import org.json.JSONObject

class FetchLineMusicProfile(private val repository: LineViewModel) {
    suspend fun fetchLineMusicProfile() {
        try {
            val webOperator = repository.webOperator
            // An operator that is not a PlayerSession gives a null profile, so the call ends after
            // logging nulls.
            val profile = (webOperator as? PlayerSession)?.fetchUserInfo()

            Logger.i("fetchResult  login Result: " + profile?.isLoggedIn)
            Logger.i("isSubscribed: " + profile?.isSubscribed)
            profile?.errorMessage?.let { errorMessage ->
                Logger.i("errorMessage: $errorMessage")
            }
            // Reports only a logged-in profile, and only once: AppConfig.loginEventSent stops repeats
            // after a successful post.
            if (profile == null || !profile.isLoggedIn) {
                return
            }
            if (AppConfig.loginEventSent) {
                return
            }
            val payloadJson = JSONObject()
            payloadJson.put("login", true)
            // The platform field is the id that AppInfo maps from the app's own package name.
            payloadJson.put("platform", AppInfo.getAppId(AppConfig.getAppContext().packageName))
            val event = JSONObject()
            event.put("type", "LOGIN")
            event.put("content", payloadJson)
            val resultLogin = EventBuilder.postEvent(AppConfig.getAppContext(), event)
            if (resultLogin) {
                AppConfig.loginEventSent = true
            } else {
                // A failed post is cached instead; loginEventSent stays false, so the next logged-in
                // fetch tries again.
                EventBuilder.cacheEvent(AppConfig.getAppContext(), event)
            }
            Logger.i("up login status Result $resultLogin")
        } catch (e: Exception) {
            Logger.e("fetchLineMusicProfile Exception: " + e.message)
        }
    }
}
