package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import app.core.AppConfig
import app.core.Strings
import app.databinding.FragmentAbortBinding
import app.net.AppInfo
import app.scripts.ScriptManager

/**
 * 关于弹窗,
 * 1. 显示当前安装的APK的版本号
 * 2. 显示脚本版本号
 */
class AboutFragment : BaseDialogFragment() {
    lateinit var binding: FragmentAbortBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scriptVersion = ScriptManager.readVersion(AppConfig.getAppContext())
        var version = AppInfo.getVersionName(requireContext())

        val versionCode = ScriptManager.readVersion(AppConfig.getAppContext())
        // The script version is appended only when it parses as a positive integer. For example,
        // app version "2.1" with script version "37" gives "2.1(37)". A script version of "0",
        // "abc" or empty leaves plain "2.1".
        if (!scriptVersion.isNullOrEmpty() && versionCode != null) {
            val code = versionCode.toIntOrNull()
            if (code != null && code > 0)
                version = AppInfo.getVersionName(requireContext()) + "(${scriptVersion})"
        }
        binding.versionText.text = version

        val appName = AppInfo.getAppTitle(requireContext().packageName)
        binding.appnameText.text = appName
        binding.copyright.text = getLocalizedContext().getString(
            Strings.copyright,
            AppInfo.getBrandName(requireContext().packageName)
        )

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Check for update
        binding.checkForUpdates.setOnClickListener(DialogClickListener(this, 1))

        binding.appImage.setOnClickListener {
            openWebsite()
        }

        binding.appnameText.setOnClickListener {
            openWebsite()
        }

        // The tags carry string identifiers for these views, separately from the text set above.
        binding.versionName.tag = Strings.version
        binding.checkForUpdates.tag = Strings.check_for_updates
    }

    override fun getRootView(): View {
        return binding.root
    }

    fun openWebsite() {
        // The "website" key picks which redirect URL AppInfo returns for this package.
        val url = AppInfo.getRedirectUrl(requireContext().packageName, "website")
        // BROWSABLE limits the target to activities that accept links from a browser. NEW_TASK
        // starts the target in its own task.
        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so onViewCreated and getRootView must run after
        // onCreateView.
        binding = FragmentAbortBinding.inflate(inflater, container, false)
        return binding.root
    }
}
