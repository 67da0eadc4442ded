/*
 * Shows the account screen. It fills the header from the "app_settings" preferences and gives each
 * menu view a MenuClickListener with an index. The keys "SPEmail" and "expire_date" decide the
 * login state, and applyLocale and refreshAccountInfo both use them to redraw the user name,
 * avatar and left-time text. refreshAccountInfo also sets the version label and whether the
 * limited-time offer is visible. binding is set in onCreateView and prefs in onViewCreated, so
 * both must exist before applyLocale, openAccountScreen or refreshAccountInfo is called.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.LinearGradient
import android.graphics.Shader
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.AppConfig
import app.core.ColorResourceIds
import app.core.DrawableResourceIds
import app.core.Strings
import app.databinding.SettingFragmentBinding
import app.login.AccountViewModel
import app.net.AppInfo
import app.scripts.ScriptManager
import com.dalvirex.android.ui.LoginActivity
import com.dalvirex.android.ui.LogoutActivity
import java.util.Date
import java.util.Locale

class AccountFragment : BaseFragment() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned in onCreateView, and every other method reads views through it, so touching it
     * before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingFragmentBinding
    /**
     * Assigned in onViewCreated and used by every account method. The keys read are "SPEmail",
     * "expire_date", "registerType" and "AccountInfoCount".
     */
    lateinit var prefs: SharedPreferences
    /**
     * Set to true at the start of refreshAccountInfo.
     */
    private var isRefreshing = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment is the ViewModelStoreOwner, and AndroidViewModelFactory passes the
        // Application into the model's constructor.
        val viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(AccountViewModel::class.java)
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = SettingFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MODE_PRIVATE keeps the file private to this app. Every read below uses an empty-string
        // or zero default, so a missing key behaves like a logged-out user.
        prefs = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        // Setup Click Listeners
        binding.shareImage.setOnClickListener(MenuClickListener(this, 0))
        // Each listener gets this fragment and its own index from 0 to 8.
        binding.buyNowText.setOnClickListener(MenuClickListener(this, 1))
        binding.downloadSettingLayout.setOnClickListener(MenuClickListener(this, 2))
        binding.generalSettingsLayout.setOnClickListener(MenuClickListener(this, 3))
        binding.feedbackLayout.setOnClickListener(MenuClickListener(this, 4))
        binding.userNameText.setOnClickListener(MenuClickListener(this, 5))
        binding.abortLayout.setOnClickListener(MenuClickListener(this, 6))
        binding.imageUser.setOnClickListener(MenuClickListener(this, 7))
        binding.userNameText.setOnClickListener(MenuClickListener(this, 8))

        // The tags hold string resource ids, not text. applyLocale hands the root view to
        // applyTagStrings along with the new context.
        binding.settingLanguageText.setTag(Strings.setting_language)
        binding.downloadSettingsText.setTag(Strings.download_settings)
        binding.buyNowText.setTag(Strings.buy_now)
        binding.feedbackText.setTag(Strings.feedback)
        binding.unlockAllText.setTag(Strings.unlock_all_features)
        binding.fastDownloadText.setTag(Strings.fast_download)
        binding.fullFormatText.setTag(Strings.full_format_conversion)
        binding.limitedTimeText.setTag(Strings.limited_time_offer)
        binding.aboutText.setTag(Strings.about)
    }

    /**
     * Logged in means non-empty "SPEmail" and "expire_date", the same test refreshAccountInfo uses.
     */
    override fun applyLocale(context: Context, lang: String) {
        // Re-apply the tagged strings under the root view
        applyTagStrings(binding.root, context)
        val spEmail = prefs.getString("SPEmail", "")
        val expireDate = prefs.getString("expire_date", "")
        // isNullOrEmpty covers both the nullable return of getString and the "" default, so a
        // missing key and an empty value are treated the same.
        if (spEmail.isNullOrEmpty() || expireDate.isNullOrEmpty()) {
            // Not logged in: invite to register
            binding.userNameText.setText(localizedContext.getString(Strings.register))
            binding.imageUser.setImageResource(DrawableResourceIds.profile)
            binding.leftTimeText.setText(localizedContext.getString(Strings.unlock_more))
        } else {
            // Show logged-in email
            binding.userNameText.setText(spEmail)
            binding.imageUser.setImageResource(DrawableResourceIds.login_profile)

            // Show expire date or permanent state
            if (expireDate == "1000-01-01") {
                // The stored date "1000-01-01" fills the left_time placeholder with the lifetime
                // string instead of a date.
                binding.leftTimeText.setText(
                    localizedContext.getString(
                        Strings.left_time,
                        localizedContext.getString(Strings.lifetime)
                    )
                )
            } else {
                // Any other stored value is inserted exactly as saved, with no parsing or
                // reformatting.
                binding.leftTimeText.setText(
                    localizedContext.getString(
                        Strings.left_time,
                        expireDate.toString()
                    )
                )
            }
        }
    }

    /**
     * Logged in here means a non-empty "SPEmail"; the header also needs an "expire_date".
     */
    fun openAccountScreen() {
        // Only the email is checked here, so an email without an expire date still opens
        // LogoutActivity.
        val spEmail = prefs.getString("SPEmail", "")
        if (!spEmail.isNullOrEmpty()) {
            // If logged in, show logout screen
            startActivity(Intent(requireActivity(), LogoutActivity::class.java))
        } else {
            // Show login screen
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }



    /**
     * Treats the user as logged in only when both email and expire date are non-empty. Runs on
     * every resume, so the header follows a login or logout made on another screen.
     */
    override fun refreshAccountInfo() {
        isRefreshing = true
        /************************************* version name ********************************************/

        var versionName: String = AppInfo.getVersionName(requireContext())
        val cachedScript = ScriptManager.readVersion(AppConfig.getAppContext())
        val cachedScriptVersion = ScriptManager.readVersion(AppConfig.getAppContext())
            // The cached script version is appended only when it parses to an integer above 0. For
            // example, name N with a stored "12" becomes "N(12)", while "0" or "abc" leaves N
            // unchanged.
            if (!cachedScript.isNullOrEmpty() && cachedScriptVersion != null && cachedScriptVersion.toIntOrNull() ?: 0 > 0) {
                versionName = AppInfo.getVersionName(requireContext()) + "($cachedScript)"
            }
        binding. versionNameText.setText(versionName)

       /************************************* version name ********************************************/
        // Check login status
        val email = prefs.getString("SPEmail", "")
        val expireDateStr = prefs.getString("expire_date", "") // format: yyyy-MM-dd
        val registration_types = prefs.getString("registerType", "")
        // Defaults to 0 when unset, which keeps the offer hidden for logged-in, non-lifetime users
        // below.
        val remainingDownloads = prefs.getInt("AccountInfoCount", 0)

        if (!email.isNullOrEmpty() && !expireDateStr.isNullOrEmpty()) {
            // User is registered and logged in
            binding.userNameText.setText(email)
            // Clears the "Register" gradient that the logged-out branch leaves on the shared
            // TextPaint. Without this, the email would keep the gradient after a login.
            binding.userNameText.paint.shader = null
            binding.userNameText.setTextColor(
                AppConfig.getAppContext().getColor(ColorResourceIds.text_color_primary)
            )
            binding.imageUser.setImageResource(DrawableResourceIds.login_profile)
            // Expire date handling
            if (expireDateStr == "1000-01-01") {
                // Lifetime account
                binding.leftTimeText.setText(
                    localizedContext.getString(
                        Strings.left_time,
                        localizedContext.getString(Strings.lifetime)
                    )
                )
            } else {
                // Show expire date
                binding.leftTimeText.setText(
                    localizedContext.getString(
                        Strings.left_time,
                        expireDateStr.toString()
                    )
                )
            }
            // Logged-in text is 16f. The logged-out branch uses 12f, so each branch must set its
            // own size.
            binding.leftTimeText.setTextSize(16f)
            // Decide visibility of the limited time offer
            var shouldShow = true

            if (expireDateStr != "1000-01-01") {
                // Non-lifetime: check if expired
                val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val expireDate = sdf.parse(expireDateStr)
                val today = sdf.parse(currentDate)

                // Only an expire date strictly after today counts as active. An expire date equal
                // to today takes the expired branch.
                if (expireDate.compareTo(today) > 0) {
                    // Not expired
                    if (registration_types == "Pro") {
                        // An active Pro account never sees the offer, whatever the count.
                        shouldShow = false
                    } else {
                        // Not Pro: show only once the count reaches 4
                        if (remainingDownloads < 4) shouldShow = false
                    }
                } else {
                    // Expired account: show only once the count reaches 4
                    if (remainingDownloads < 4) shouldShow = false
                }
            } else {
                // Lifetime account: never shown
                shouldShow = false
            }

            // The offer is shown when a non-lifetime account is expired, or active but not "Pro",
            // and "AccountInfoCount" is at least 4. For example, an expired account with count 3
            // hides it, and with count 4 shows it.
            if (shouldShow) {
                // The container and its text are always toggled together.
                binding.constraintLayout3.visibility = View.VISIBLE
                binding.limitedTimeText.visibility = View.VISIBLE
            } else {
                binding.constraintLayout3.visibility = View.GONE
                binding.limitedTimeText.visibility = View.GONE
            }


        } else {
            // User not logged in
            binding.constraintLayout3.visibility = View.VISIBLE
            // The offer is always visible when logged out.
            binding.limitedTimeText.visibility = View.VISIBLE
            binding.imageUser.setImageResource(DrawableResourceIds.profile)
            // Left time text
            binding.leftTimeText.setText(
                localizedContext.getString(Strings.unlock_more)
            )
            // Smaller than the 16f used for logged-in users, so the size is reset on every
            // refresh.
            binding.leftTimeText.setTextSize(12f)

            // Set username to "Register" with gradient
            val registerText = localizedContext.getString(Strings.register)
            binding.userNameText.setText(registerText)
            val paint = binding.userNameText.paint
            // The gradient spans exactly the measured width of the localized word, so it fits any
            // language. Shader.TileMode.CLAMP repeats the end color past that width.
            val width = paint.measureText(registerText)
            val shader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(localizedContext.getColor(ColorResourceIds.register1),
                    localizedContext.getColor(ColorResourceIds.register2)),
                null, Shader.TileMode.CLAMP
            )
            // The shader stays on the view's paint until a logged-in refresh sets it back to null.
            paint.shader = shader
        }


    }
}
