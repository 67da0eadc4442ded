/*
 * Abstract base for WebView login, where subclasses supply request interception, query and script
 * building, cookies and login preparation. This class holds the UI state in flows and drives the
 * WebView through webOperator. bindWebOperator must run before loadUrl or navigation, because
 * reading the unassigned lateinit throws. awaitPageReady polls pageReady, starts the login check,
 * then sets LOGIN_SUCCESS unless a redirect was handled.
 */
package app.login

import android.webkit.WebResourceRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PageType
import app.scripts.WebViewBridge
import java.io.IOException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 网页登录的核心ViewModel。
 */
abstract class WebLoginViewModel : ViewModel() {
    // 状态标志位
    var redirectHandled = false
    /**
     * awaitPageReady polls this every 500 ms and leaves its loop only once it is true.
     */
    var pageReady = false

    // WebView自动化操作器
    lateinit var webOperator: WebViewBridge

    // UI状态Flow
    val progressFlow = MutableStateFlow(0)
    val progressValue: StateFlow<Int> = progressFlow

    val counterFlow = MutableStateFlow(0)
    val counterValue: StateFlow<Int> = counterFlow

    val urlFlow = MutableStateFlow("")
    val urlValue: StateFlow<String> = urlFlow.asStateFlow()

    val loadingFlow = MutableStateFlow(false)
    val loadingValue: StateFlow<Boolean> = loadingFlow

    val busyFlow = MutableStateFlow(false)
    val busyValue: StateFlow<Boolean> = busyFlow

    val enabledFlow = MutableStateFlow(true)
    val enabledValue: StateFlow<Boolean> = enabledFlow

    /**
     * startParse sets this to null before each parse, so the previous page's result is not shown
     * as the new one.
     */
    val resultFlow = MutableStateFlow<Any?>(null)
    val resultValue: StateFlow<Any?> = resultFlow

    val finishedFlow = MutableStateFlow(false)

    /**
     * Starts as NOT_LOGIN, and awaitPageReady sets LOGIN_SUCCESS here.
     */
    val loginStateFlow = MutableStateFlow(LoginState.NOT_LOGIN)

    /**
     * 处理URL拦截。
     */
    abstract fun onRequestIntercepted(targetUrl: String, request: WebResourceRequest)

    /**
     * 构建查询参数字符串。
     */
    abstract fun buildQuery(pageType: PageType, returnUrl: String): String

    /**
     * 获取Cookie字符串。
     */
    abstract fun getCookieString(): String

    /**
     * 构建注入JS脚本。
     */
    abstract fun buildScript(pageType: PageType, targetUrl: String): String

    /**
     * 前置登录准备操作。
     */
    @Throws(
        IOException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    abstract fun prepareLogin()

    /**
     * 解析页面中的项目。
     *
     * @param type 页面类型
     * @param url 目标URL
     */
    open fun startParse(type: PageType, url: String) {
        resultFlow.value = null
        viewModelScope.launch {
            // Passes the ViewModel, not the CoroutineScope that this would mean inside launch.
            parsePage(this@WebLoginViewModel, url, type)
        }
    }

    /**
     * 在viewModelScope中启动登录状态检查。
     */
    fun startWaiting() {
        viewModelScope.launch {
            // Each call creates a new CheckLoginStatus and a new coroutine, so two calls run two
            // checks side by side.
            CheckLoginStatus(this@WebLoginViewModel).checkLoginStatus()
        }
    }

    /**
     * 设置WebView操作器。
     */
    open fun bindWebOperator(webOperator: WebViewBridge) {
        this.webOperator = webOperator
    }

    /**
     * WebView加载指定URL。
     *
     * @param url 目标URL
     */
    open fun loadUrl(url: String) {
        // If the bridge holds no WebView, the load is skipped silently.
        webOperator.webView?.loadUrl(url)
    }

    /**
     * 等待页面准备完成。
     * 每500ms检查一次页面就绪状态。
     */
    suspend fun awaitPageReady() {
        // 轮询检查pageReady标志位
        while (!pageReady) {
            delay(500)
        }
        // 页面已就绪，开始检查登录状态
        startWaiting()
        pageReady = true
        finishedFlow.value = false
        // 如果没有处理重定向，则登录完成
        if (!redirectHandled) {
            // For example, when redirectHandled is false the state becomes LOGIN_SUCCESS; when it
            // is true, the state stays as it was and only the flag is cleared below.
            loginStateFlow.value = LoginState.LOGIN_SUCCESS
        }
        // 重置redirectHandled标志位
        redirectHandled = false
    }

    /**
     * 通过WebView导航返回。
     */
    open fun navigateBack() {
        // Back, forward and reload follow the same pattern: a missing WebView makes the call a
        // no-op.
        val currentWebView = webOperator.webView
        if (currentWebView != null) {
            currentWebView.goBack()
        }
    }

    /**
     * 通过WebView导航前进。
     */
    open fun navigateForward() {
        val currentWebView = webOperator.webView
        if (currentWebView != null) {
            currentWebView.goForward()
        }
    }

    /**
     * 刷新WebView页面。
     */
    open fun reloadPage() {
        val currentWebView = webOperator.webView
        if (currentWebView != null) {
            currentWebView.reload()
        }
    }
}
