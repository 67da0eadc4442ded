// Placeholder (see placeholders/README.md) for MainActivity, joined in issue 13. The main binding,
// and so the data-binding mapper, names it. For the home tab it makes the page bridge, then shows WebViewFragment under the tag
// "home". For the update check (issue 12) it holds MainActivity's
// own update lines as they stand once mended: the members the update classes read (no longer
// private, plus retryDelayMs), the update-state collector and config load started in onCreate,
// the daily check in onResume, and showUpdateDialog as MainActivity has it.
// and so the data-binding mapper, names it. For the home tab it does what MainActivity does: it
// makes the page bridge, then shows WebViewFragment under the tag "home". The library tab shows
// the main binding's delete bar (secondTab); this placeholder has no binding.
package com.dalvirex.android.ui

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.contract.InstallPermissionCallback
import app.core.AppConfig
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings
import app.databinding.ActivityMainBinding
import app.download3.PlayerSession
import app.ui.WebViewFragment
import app.login.ConfigFetcher
import app.login.PackageCheckJob
import app.net.AppInfo
import app.ui.DismissDialogListener
import app.ui.LifecycleStarter
import app.ui.LoadViewModelJob
import app.ui.PageLoadWebViewClient
import app.ui.RoundOutlineProvider
import app.ui.ServiceVersionClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {
    lateinit var webOperator: PlayerSession
    lateinit var viewModel: ConfigFetcher
    var appVersion = "1.0.2"
    var retryDelayMs: Int = 0
    lateinit var prefs: SharedPreferences

    val installPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InstallPermissionCallback(this))
    var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        viewModel = ConfigFetcher()
        setContentView(Layouts.activity_main)
        webOperator = PlayerSession()
        supportFragmentManager.beginTransaction().add(Ids.fragment_container, WebViewFragment(), "home").commit()
        lifecycleScope.launch {
            LifecycleStarter(this@MainActivity).start()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            LoadViewModelJob(this@MainActivity).load()
        }
    }

    override fun onResume() {
        super.onResume()
        if(!AppConfig.isDebug){
            val lastCheckTime = prefs.getLong("checkUpdateTime", 0)
            if (System.currentTimeMillis() - lastCheckTime > 86400000L) {
                viewModel.viewModelScope.launch {
                    PackageCheckJob(this@MainActivity, viewModel).run()
                }
            }
        }
        AppConfig.isDebug = false
    }

    fun selectTab(index: Int) {}

    // The download tab's (issue 7) reads of MainActivity, as the real class has them.
    var currentTabIndex: Int = 0
    var isBackground: Boolean = false
    fun switchFragment(targetTag: String) {}
    fun updateBadge(count: Int) {}

    fun showUpdateDialog(colorResId: Int, serviceVersionName : String) {
        val language = LanguageManager.getSavedLanguage(this)
        val localizedContext = LanguageManager.applyLanguage(this, language)
        val dialog = Dialog(this).apply {
            setContentView(Layouts.dialog_app_updata)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val webView: WebView = dialog.findViewById(Ids.updata_desc)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.webViewClient = PageLoadWebViewClient()
        webView.loadUrl(
            AppInfo.getRedirectUrl(
                packageName,
                "releasenotes"
            )
        )
        webView.outlineProvider = RoundOutlineProvider()
        webView.clipToOutline = true
        dialog.findViewById<TextView>(Ids.not_updata).setOnClickListener(
            DismissDialogListener(
                dialog,
                3
            )
        )
        dialog.findViewById<TextView>(Ids.updata_now).setOnClickListener(
            ServiceVersionClickListener(
                this@MainActivity,
                serviceVersionName,
                colorResId,
                dialog
            )
        )
        dialog.findViewById<TextView>(Ids.title).text =
            localizedContext.getString(Strings.new_version)
        dialog.findViewById<TextView>(Ids.versionName).text = serviceVersionName
        dialog.findViewById<TextView>(Ids.updata_now).text =
            localizedContext.getString(Strings.updatanow)
        dialog.findViewById<TextView>(Ids.not_updata).text =
            localizedContext.getString(Strings.not_updata)
        dialog.show()
    }
}
