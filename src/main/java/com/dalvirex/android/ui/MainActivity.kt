/*
 * Hosts four bottom-navigation tabs as fragments that are kept alive and looked up by tag:
 * switching hides the current fragment and shows or adds the target in one transaction. onCreate
 * picks the starting tab from the "navigate_to" extra or from isBackground. It then clears the
 * external files directory except "logs", binds the layout, shows the starting tab, asks for
 * notification permission and launches startup jobs. onResume runs an update check and an account
 * refresh when more than a day has passed since "checkUpdateTime". selectTab and switchFragment
 * share currentTag and currentTabIndex, which must always name the fragment on screen.
 */
package com.dalvirex.android.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.contract.InstallPermissionCallback
import app.core.AppConfig
import app.core.ColorResourceIds
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings
import app.databinding.ActivityMainBinding
import app.download3.PlayerSession
import app.log.Logger
import app.login.UpdateViewModel
import app.login.PackageCheckJob
import app.net.AppInfo
import app.ui.AccountFragment
import app.ui.AccountInfoCountUpdater
import app.ui.DismissDialogListener
import app.ui.DownloadListFragment
import app.ui.LibraryFragment
import app.ui.LifecycleStarter
import app.ui.LoadViewModelJob
import app.ui.PageLoadWebViewClient
import app.ui.RoundOutlineProvider
import app.ui.ServiceVersionClickListener
import app.ui.WebViewFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: UpdateViewModel
    private val requestCode = 1000
    var appVersion = "1.0.2"
    var versionCode: Int = 0

    /**
     * Tag of the fragment on screen; switchFragment hides whatever fragment carries this tag, so
     * it must be updated on every switch.
     */
    private var currentTag: String = "home"
    /**
     * Index into tabNames; selectTab skips the fragment switch when the requested index already
     * equals this value.
     */
    var currentTabIndex: Int = 0

    lateinit var prefs: SharedPreferences

    /**
     * When true, both onCreate and onResume open the "audio" tab; onResume clears it after using
     * it.
     */
    var isBackground: Boolean = false

    lateinit var webOperator : PlayerSession

    /**
     * Position defines the tab index: 0 home, 1 download, 2 audio, 3 setting, the same order
     * selectTab and switchFragment use for the icons.
     */
    val tabNames = listOf("home","download", "audio", "setting")

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    val installPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InstallPermissionCallback(this))

    companion object{
        const val DEFAULT_TAB = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)

        Logger.info("MainActivity onCreate")

        // Created directly, so every onCreate gets a new instance; the update check in onResume
        // runs in the activity's lifecycleScope, which ends with the activity.
        viewModel = UpdateViewModel()

        // Only "download" and "audio" change the starting tab; any other value, empty or absent,
        // leaves "home".
        intent?.getStringExtra("navigate_to")?.let { target ->
            if (target.isNotEmpty()) {
                when (target) {
                    "download" -> {
                        currentTag = "download"
                        currentTabIndex = 1
                    }
                    "audio" -> {
                        currentTag = "audio"
                        currentTabIndex = 2
                    }
                }
            }
        }

        // Each launch deletes everything in the app-specific external files directory except a
        // top-level directory named "logs". A plain file named "logs" is still deleted. A null
        // directory, when external storage is unavailable, skips the cleanup.
        val DOWNLOAD_DIR: File? = getExternalFilesDir(null)
        DOWNLOAD_DIR?.let { dir ->
            if (dir.exists()) {
                dir.listFiles()?.forEach { file ->
                    // 如果是日志目录，则跳过
                    if (file.isDirectory && file.name == "logs") {
                        return@forEach
                    }
                    // 删除其他文件
                    file.deleteRecursively()
                }
            }
        }


        // 初始化布局
        binding = DataBindingUtil.setContentView(this, Layouts.activity_main)
        // Exposes the activity to the layout's binding expressions.
        binding.apply {
            activity = this@MainActivity
        }

        binding.homeLabel.tag = Strings.home //首页
        binding.audioLabel.tag = Strings.audios // 音频
        binding.downloadLabel.tag = Strings.download  // 下载列表
        binding.settingLabel.tag = Strings.setting // 设置
        binding.deleteLabel.tag = Strings.delete //清空


        webOperator = PlayerSession()
        // 初始化状态
        binding.homeIcon.isSelected = true
        binding.audioIcon.isSelected = false
        binding.downloadIcon.isSelected = false
        binding.settingIcon.isSelected = false

        // 设置默认 Fragment
        if (isBackground){
            currentTag = "audio"
            currentTabIndex = 2
        }
        // On a fresh start no fragment has currentTag yet, so nothing is hidden and the target is
        // added.
        switchFragment(currentTag)

        // 1.1 权限申请（Android 13+）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // POST_NOTIFICATIONS only exists from API 33, so older versions skip the request
            // entirely.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }

        binding.deleteButtonContainer.setOnClickListener(ClickListener(7,this))
        // Both jobs run in lifecycleScope and are cancelled when the activity is destroyed; the
        // loader runs on the IO dispatcher.
        lifecycleScope.launch {
            LifecycleStarter(this@MainActivity).start()
        }


        // 在后台线程执行耗时操作
        lifecycleScope.launch(Dispatchers.IO) {
            LoadViewModelJob(this@MainActivity).load()
        }

        AppConfig.isEnabled = false

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Goes through selectTab so the icons and currentTabIndex stay in step; other values are
        // ignored.
        intent?.getStringExtra("navigate_to")?.let { target ->
            when (target) {
                "download" -> selectTab(1)
                "audio" -> selectTab(2)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        Logger.debug("MainActivity onResume isBackground  ${isBackground}")
        // 检查是否需要切换 Tab
        if (isBackground) {
            // Clearing the flag afterwards makes the forced switch happen once per return from
            // background.
            switchFragment("audio")
            currentTabIndex = 2
            isBackground = false
        }

        if(!AppConfig.isDebug){
            val lastCheckTime = prefs.getLong("checkUpdateTime", 0)
            // 检查一天间隔（86400000ms）
            if (System.currentTimeMillis() - lastCheckTime > 86400000L) {
                lifecycleScope.launch {

                    PackageCheckJob(this@MainActivity, viewModel).run()

                }
                // The account refresh runs only inside the same daily window and only with a
                // non-empty stored token.
                val token = prefs.getString("jwt_token", "")
                if (!token.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        AccountInfoCountUpdater(kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = token }, this@MainActivity).update()
                    }
                }
            }
        }
        AppConfig.isDebug = false
    }
    /**
     * Icons always update, but the fragment switches only when index differs from currentTabIndex.
     * For example, selectTab(2) from tab 0 shows tabNames[2], "audio". An index outside 0..3
     * throws once it differs from the current one.
     */
    public fun selectTab(index: Int) {
        // 更新底部导航状态
        binding.homeIcon.isSelected = index == 0 // 首页
        binding.downloadIcon.isSelected = index == 1 // 下载
        binding.audioIcon.isSelected = index == 2 // 音频
        binding.settingIcon.isSelected = index == 3 // 设置

        // 切换 Fragment（通过索引获取 tag）
        if(currentTabIndex != index){
            val targetTag = tabNames[index]
            switchFragment(targetTag)
        }
        // 更新索引记录
        currentTabIndex = index
    }

    /**
     * Both branches resolve the argument as a color resource id and ask for light status bar icons
     * over a dark background.
     */
    private fun applyStatusBar(colorResId: Int) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = ContextCompat.getColor(this, colorResId)
            // 设置状态栏内容为浅色（适用于深色背景）
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
            }
        } else {
            // Android 13 及以下版本使用颜色资源设置状态栏颜色
            window.statusBarColor = ContextCompat.getColor(this, colorResId)

            // 设置状态栏内容为浅色（适用于深色背景）
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = false
            }

        }
    }



    /**
     * Texts come from a context with the saved app language applied, so the dialog follows the
     * in-app language. The release notes load into the WebView from AppInfo's redirect URL for
     * this package. The update button gets the dialog, version name and color, and the other
     * button dismisses it.
     */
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

// 配置 WebView
        val webView: WebView = dialog.findViewById(Ids.updata_desc)
        webView.settings.apply {
            javaScriptEnabled = true // 允许 JavaScript
            domStorageEnabled = true // 启用 DOM 存储
        }
// 启用滚动条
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
        // Clips the WebView to the rounded outline so its corners match the dialog.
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

    /**
     * Hides the fragment tagged currentTag and then shows the target, or creates and adds it under
     * targetTag. An unknown tag throws before commit, leaving currentTag and the views unchanged.
     */
    public fun switchFragment(targetTag: String ) {
        val ft = supportFragmentManager.beginTransaction()

        // 隐藏当前Fragment（通过tag）
        supportFragmentManager.findFragmentByTag(currentTag)?.let { currentFragment ->
            ft.hide(currentFragment)
        }

        // 尝试获取已存在的目标Fragment
        var targetFragment = supportFragmentManager.findFragmentByTag(targetTag)

        if (targetFragment == null) {
            // 创建新Fragment
            targetFragment = when (targetTag) {
                "home" -> WebViewFragment()
                "audio" -> LibraryFragment()
                "download" -> DownloadListFragment()
                "setting" -> AccountFragment()
                else -> throw IllegalArgumentException("未知的 Fragment Tag")
            }
            // 添加新Fragment并设置tag
            ft.add(Ids.fragment_container, targetFragment, targetTag)
        } else {
            // 显示已存在的Fragment
            ft.show(targetFragment)
        }
        // Updated before commit so later calls hide the right fragment even though commit runs
        // asynchronously.
        currentTag = targetTag

        val iconViews = arrayOf(binding.homeIcon, binding.downloadIcon, binding.audioIcon, binding.settingIcon)
        val labelViews = arrayOf(binding.homeLabel, binding.downloadLabel, binding.audioLabel, binding.settingLabel)
        val labelViews2 = arrayOf(binding.homeSelect, binding.downloadSelect, binding.audioSelect, binding.settingSelect)

        // The -1 branch cannot be reached, since unknown tags already threw above.
        val selectedIndex = when (targetTag) {
            "home" -> 0
            "audio" -> 2
            "download" -> 1
            "setting" -> 3
            else -> -1
        }
        // The selected tab hides its icon and label and shows its selected view; the others do the
        // reverse. For "audio", index 2 makes only audioSelect visible.
        for(index in 0 .. 3) {
            val isSelected = (index == selectedIndex)
            iconViews[index].visibility = if (isSelected) View.GONE else View.VISIBLE
            labelViews[index].visibility = if (isSelected) View.GONE else View.VISIBLE
            labelViews2[index].visibility = if (isSelected) View.VISIBLE else View.GONE
        }

        // Home uses the navbar background color, and every other tab uses the general background.
        when (targetTag) {
            "home" -> {
                applyStatusBar(ColorResourceIds.bg_color_navbg)
            }
            "audio", "download" ,"setting"-> {

                applyStatusBar(ColorResourceIds.bg_color_bg);
            }
        }
        ft.commit()
    }


    /**
     * Zero or negative counts hide the badge; positive counts show the number.
     */
    public fun updateBadge(count: Int) {
        if (count > 0) {
            binding.downloadBadge.text = count.toString()
            binding.downloadBadge.visibility = View.VISIBLE
        } else {
            binding.downloadBadge.visibility = View.GONE
        }
    }


}
