package app.login

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.core.PageType
import app.download3.PlayerSession
import app.scripts.ScriptManager
import app.ui.LineUiState
import app.ui.LoginUiState
import app.ui.ServerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The home tab's page: its load progress, the user's login and the service's state as the page
 * reports them after each load, and the parse of the page on show. The page is asked through the
 * bridge's page scripts; this class holds no page logic of its own.
 */
class LineViewModel : WebLoginViewModel() {
    val progressView: StateFlow<Int> = progressValue
    val urlView: StateFlow<String> = urlValue
    val loadingView: StateFlow<Boolean> = loadingValue
    val busyView: StateFlow<Boolean> = busyValue
    val enabledView: StateFlow<Boolean> = enabledValue
    val resultView: StateFlow<Any?> = resultValue
    val finishedState: StateFlow<Boolean> = finishedFlow
    val loginStateView: StateFlow<LoginState> = loginStateFlow

    /** The parse's progress in percent, -1 once a parse failed. */
    val downloadFlow: StateFlow<Int> = progressValue

    private val loginModeFlow = MutableStateFlow(false)
    val triggerParse = MutableStateFlow(false)
    val uiState = MutableStateFlow<LineUiState>(LineUiState.Idle)
    val serverState = MutableStateFlow<ServerUiState>(ServerUiState.Unknown)
    private val loginStateValue = MutableStateFlow<LoginUiState?>(null)
    val loginState: Flow<LoginUiState> = loginStateValue.filterNotNull()
    val loadProgress = MutableStateFlow(0)

    fun isLoginMode(): Flow<Boolean> = loginModeFlow

    fun setLoginMode(loginMode: Boolean) {
        loginModeFlow.value = loginMode
    }

    fun clearUploadState() {
        uiState.value = LineUiState.Idle
    }

    /** The kind of item the URL shows, or null for a page the app can't parse. */
    fun matchPageType(url: String?): PageType? =
        url?.let { PageType.values().firstOrNull { type -> it.contains(type.path) } }

    /** Follows the page's loads: progress, URL, the refresh state, and the page's report after each. */
    fun setupWebView() {
        val webView = webOperator.webView ?: return
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                urlFlow.value = url
                finishedFlow.value = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                finishedFlow.value = false
                checkPage()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadProgress.value = newProgress
            }
        }
    }

    /** Asks the page for its user and the service's state ("server": maintenance, update or normal). */
    private fun checkPage() = viewModelScope.launch {
        val profile = (webOperator as? PlayerSession)?.fetchUserInfo()
        serverState.value = when (profile?.let { JSONObject(it.rawResponse).optString("server") }) {
            "maintenance" -> ServerUiState.UnderMaintenance
            "update" -> ServerUiState.CheckingUpdate
            "normal" -> ServerUiState.Normal
            else -> ServerUiState.Unknown
        }
        loginStateValue.value = when {
            profile == null || profile.errorMessage != null -> LoginUiState.Error
            profile.isLoggedIn -> LoginUiState.Success(LoginUiState.User(profile.userName))
            else -> LoginUiState.NotLoggedIn
        }
    }

    /** The page's own requests need nothing from the app. */
    override fun onRequestIntercepted(targetUrl: String, request: WebResourceRequest) {}

    override fun buildQuery(pageType: PageType, returnUrl: String): String = returnUrl

    override fun getCookieString(): String = CookieManager.getInstance().getCookie(urlValue.value) ?: ""

    /** The installed page script that reads this kind of item. */
    override fun buildScript(pageType: PageType, targetUrl: String): String =
        ScriptManager.readScript(AppConfig.getAppContext(), pageType.name.lowercase())

    /** The page logs in by itself; nothing to prepare. */
    override fun prepareLogin() {}
}
