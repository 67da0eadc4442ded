/*
 * Shows the music site in a WebView, shares the activity's web operator with the view model and
 * the track-list fetcher, and parses the current page for upload. onCreateView creates the binding
 * and onViewCreated wires the WebView. It then starts collectors on the view lifecycle scope for
 * login, upload, server, theme and progress state. onDestroyView drops the binding.
 * parseCurrentUrl records lastParsedUrl, which the upload error path logs and reports. Login state
 * switches between the login page and the home page and sets isLoginMode, which applyLocale uses
 * to pick the title.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import app.core.Strings
import app.databinding.FragmentHomeBinding
import app.download.TrackListFetcher
import app.login.LineViewModel
import app.net.DpUtils
import com.dalvirex.android.ui.MainActivity
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.Logger

class WebViewFragment : BaseFragment() {

    /**
     * Follows viewModel.isLoginMode(). applyLocale reads it to choose between logtips and
     * app_title.
     */
    var isLoginMode: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! here throws outside
     * that span.
     */
    var binding: FragmentHomeBinding? = null
    val loginUrl = "https://music.line.me/login"
    lateinit var viewModel: LineViewModel

    override fun onDestroyView() {
        Log.d("WebViewOperator", "onDestroyView")
        // The fragment can outlive its views, so the binding is dropped here. Collectors on
        // viewLifecycleOwner's scope are cancelled along with the view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new LineViewModel is built each time the view is created, so its state starts over
        // with every view.
        viewModel = LineViewModel()
        val activity = requireActivity() as MainActivity
        val webOperator = activity.webOperator

        viewModel.bindWebOperator(webOperator)
        // The view model, the fetcher and its task manager all get the same operator, so they all
        // drive the one WebView assigned below.
        TrackListFetcher.webOperator = webOperator
        TrackListFetcher.taskManager.webOperator = webOperator

        // JavaScript and DOM storage are turned on for the web app. Overview mode and the wide
        // viewport fit the page to the screen width.
        webOperator.webView = binding!!.webView.also {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.useWideViewPort = true
        }

        viewModel.setupWebView()
        viewModel.loadUrl("https://music.line.me/webapp/today")
        // Registered with viewLifecycleOwner, so the back callback is removed when the view is
        // destroyed.
        backCallback = WebViewBackCallback(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoginMode().collect { isLogin ->
                isLoginMode = isLogin
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each true emission parses whatever URL the WebView shows at that moment.
            viewModel.triggerParse.collect { trigger ->
                if (trigger) {
                    parseCurrentUrl()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is LineUiState.Idle -> {
                    }

                    is LineUiState.Success -> {
                        // On success the raw JSON goes into the username field and the upload
                        // progress is shown.
                        binding!!.usernameIn.setText(state.rawJson)
                        binding!!.uploadProgress.visibility = View.VISIBLE
                    }

                    is LineUiState.Error -> {
                        binding!!.uploadProgress.visibility = View.GONE
                        // 上传失败
                        val err = state.message
                        // With no recorded parse URL, nothing is logged or reported. Only this
                        // emission is skipped, and the collector still gets later states.
                        val currentUrl = lastParsedUrl ?: return@collect
                        Logger.debug("upload state exception $err")
                        NetErrorHandler.saveErrorUrl(currentUrl)
                        NetErrorHandler.saveFailedUrl("${lastParsedUrl} exception $err")
                        viewModel.clearUploadState()
                        // The URL path picks the report key, and the checks run in order. For
                        // example, .../album/12 sends album_url, a URL with both /playlist/ and
                        // /track/ reports as a playlist, and a URL that matches none sends no
                        // event.
                        if (currentUrl.contains("/playlist/")) {
                            requireContext().EventReportBuilder(BuildEvent.exportFail).props {
                                putString("playlist_url", currentUrl)
                            }.send()
                        } else if (currentUrl.contains("/album/")) {
                            requireContext().EventReportBuilder(BuildEvent.exportFail).props {
                                putString("album_url", currentUrl)
                            }.send()

                        } else if (currentUrl.contains("/track/")) {
                            requireContext().EventReportBuilder(BuildEvent.exportFail).props {
                                putString("track_url", currentUrl)
                            }.send()
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Maintenance and update states show the error screen through NetErrorHandler with
            // isServer set. Unknown and Normal change nothing.
            viewModel.serverState.collect { state ->
                when (state) {
                    is ServerUiState.UnderMaintenance -> {
                        // 维护中
                        NetErrorHandler.checkAndShowError(this@WebViewFragment, Strings.getText(Strings.under_maintenance), isServer = true)
                    }

                    is ServerUiState.CheckingUpdate -> {
                        // 需要更新
                        NetErrorHandler.checkAndShowError(this@WebViewFragment, Strings.checkingUpdate, isServer = true)
                    }

                    is ServerUiState.Unknown -> {
                    }

                    is ServerUiState.Normal -> {
                        // 正常状态，什么都不做
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // NotLoggedIn enters login mode and loads the login page. Success leaves login mode,
            // shows the email and returns to the home page after 2 s. Error hides the email line.
            viewModel.loginState.collect { state ->
                when (state) {
                    is LoginUiState.NotLoggedIn -> {
                        viewModel.setLoginMode(true)
                        viewModel.loadUrl(loginUrl)
                        binding!!.appName.text = getLocalizedContext().getString(app.core.Strings.logtips, "LINE MUSIC")
                    }

                    is LoginUiState.Success -> {
                        viewModel.setLoginMode(false)
                        binding!!.appName.text = getLocalizedContext().getString(app.core.Strings.app_title, "LINE MUSIC")
                        // isActive belongs to the launched coroutine, so once the view scope is
                        // cancelled the rest of this branch is skipped.
                        if (!isActive) return@collect
                        // A null email shows as just "Login Email ".
                        val email = state.user.email ?: ""
                        binding!!.usernameTv.text = "Login Email $email"
                        binding!!.usernameTv.visibility = View.VISIBLE
                        // Runs on the main looper after 2000 ms. The isActive check skips the
                        // reload if the view scope was cancelled in the meantime.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isActive) return@postDelayed
                            viewModel.loadUrl("https://music.line.me/webapp/today")
                        }, 2000)
                    }

                    is LoginUiState.UserLoggedIn -> {
                    }

                    is LoginUiState.Error -> {
                        binding!!.usernameTv.visibility = View.GONE
                        binding!!.appName.text = getLocalizedContext().getString(app.core.Strings.app_title, "LINE MUSIC")
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Dark mode follows the app's theme flow and is applied again on each change.
            ThemeManager.isDarkModeFlow.collect { isDark ->
                applyIcon(isDark)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ParseProgress.isLoading.collect { loading ->
                if (loading) binding!!.progressBar.forceVisibility(View.VISIBLE)
                else binding!!.progressBar.forceVisibility(View.GONE)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ParseProgress.progress.collect { accumulated ->
                binding!!.parserProgress.progress = (100 * accumulated.processed / accumulated.total.coerceAtLeast(1)).coerceIn(0, 100)
                // The same value as the bar, shown as text such as "30%".
                binding!!.parserProgressTv.text = (100 * accumulated.processed / accumulated.total.coerceAtLeast(1)).coerceIn(0, 100).toString() + "%"
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadProgress.collect { progress ->
                updateProgressBar(progress)
            }
        }

        // The parsed playlist opens the playlist dialog; a failed parse ends the parse progress.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultView.collect(ParseStateCollector(this@WebViewFragment, 4))
        }
        // Both run in the view lifecycle scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { DownloadFlowObserver(this@WebViewFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch(block = ViewModelCollector(this))

        binding!!.homeIm.setOnClickListener { viewModel.loadUrl("https://music.line.me/webapp/today") }
        // Back and forward move only when the WebView has history in that direction.
        binding!!.arrowLeft.setOnClickListener { if (binding!!.webView.canGoBack()) binding!!.webView.goBack() }
        binding!!.arrowRight.setOnClickListener { if (binding!!.webView.canGoForward()) binding!!.webView.goForward() }

        binding!!.swipeRefreshLayout.setOnRefreshListener { binding!!.webView.reload() }
        // Pull-to-refresh works only while the page is scrolled to the top, so a drag in mid-page
        // scrolls instead of reloading.
        binding!!.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding!!.swipeRefreshLayout.isEnabled = (scrollY == 0)
        }

        binding!!.actionDown.setOnClickListener {
            val url = binding!!.webView.url
            // A null or empty page URL only shows a toast. Otherwise the WebView's current URL is
            // parsed.
            if (url.isNullOrEmpty()) {
                DpUtils.showToast(requireContext(), app.core.Strings.inputUrl)
                return@setOnClickListener
            }
            parseCurrentUrl()
        }

        binding!!.tryAgain.setOnClickListener {
            // The typed text only decides whether to parse. parseCurrentUrl still reads the
            // WebView's URL, not this text.
            val url = binding!!.username.text.toString().trim()
            if (url.isEmpty()) {
                DpUtils.showToast(requireContext(), app.core.Strings.inputUrl)
                return@setOnClickListener
            }
            parseCurrentUrl()
        }

        binding!!.gotIt.setOnClickListener {
            binding!!.usernameTv.visibility = View.GONE
        }

        binding!!.closeError.setOnClickListener {
            binding!!.netError.visibility = View.GONE
        }

        // Tapping the title loads the home page and then reloads the WebView.
        binding!!.appName.setOnClickListener {
            viewModel.loadUrl("https://music.line.me/webapp/today")
            binding!!.webView.reload()

        }
        initialize()
    }

    private fun initialize() {
        // Stores each view's string key in its tag. Nothing happens if the binding is already
        // gone.
        binding?.let { binding ->
            binding.netError.setTag(Strings.not_net_desc)
            binding.checkNet.setTag(Strings.check_net)
            binding.tryAgain.setTag(Strings.try_again)
            binding.pleaseLogin.setTag(Strings.please_login)
            binding.parseing.setTag(Strings.parseing)
            binding.uploading.setTag(Strings.uploading)
            binding.appName.setTag(Strings.app_title)
        }

    }

    /** Darkens the page with the system's dark mode, where the WebView allows it (Android 10 to 12). */
    private fun applyIcon(isDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding!!.webView.settings.forceDark = if (isDark) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
        }
    }

    // Page load progress; hidden once the page is fully loaded
    fun updateProgressBar(progress: Int) {
        binding!!.progressBar.progress = progress
        if (progress == 100) {
            binding!!.progressBar.visibility = View.GONE
        } else {
            binding!!.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * When isLoginMode is true the title uses logtips, otherwise app_title.
     */
    override fun applyLocale(context: Context, lang: String) {
        binding!!.let { binding ->
            binding.appName.text = if (isLoginMode) getLocalizedContext().getString(
                app.core.Strings.logtips,
                "LINE MUSIC"
            ) else getLocalizedContext().getString(app.core.Strings.app_title, "LINE MUSIC")
        }
    }

    fun parseCurrentUrl() {
        // A null page type means the URL isn't supported, and only a toast is shown.
        val pageType = viewModel.matchPageType(binding!!.webView.url)
        Logger.info("parser url ${binding!!.webView.url}")
        if (pageType != null) {
            // A supported parse resets the bar to 0 and shows the parse panel. lastParsedUrl is
            // what the upload error branch logs and reports.
            viewModel.startParse(pageType, binding!!.webView.url!!)
            binding!!.parserProgress.progress = 0
            binding!!.parseingProgress.visibility = View.VISIBLE
            lastParseTime = System.currentTimeMillis()
            lastParsedUrl = binding!!.webView.url
        } else {
            DpUtils.showToast(requireContext(), app.core.Strings.urlNotSupported)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Created here before onViewCreated, which reads it through binding!!.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    /**
     * Set by parseCurrentUrl when a parse starts. The upload error branch returns early while it
     * is null.
     */
    var lastParsedUrl: String? = null
    var lastParseTime: Long = 0
    val store: ResultStore get() = ResultStore
    /**
     * Assigned in onViewCreated just before it is registered with the back dispatcher.
     */
    private lateinit var backCallback: WebViewBackCallback


}
