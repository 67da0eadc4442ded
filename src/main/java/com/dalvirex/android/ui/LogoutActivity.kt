/*
 * Account screen. onCreate reads the stored email, expiry date, register type and token from the
 * "app_settings" preferences, fills the user name, remaining-time and email texts, and shows the
 * buy button only for non-Pro accounts. The sign-out text gets a dialog listener carrying the
 * token. The close and buy controls share LogoutClickListener, told apart by kind. Logout state is
 * collected in the lifecycle scope.
 */
package com.dalvirex.android.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.databinding.LogoutActivityBinding

import app.login.AccountViewModel

import app.ui.LogoutClickListener
import app.ui.collectLogoutState

import app.core.ColorResourceIds
import app.core.Layouts
import app.core.Strings

import app.state.DialogClickListener

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LogoutActivity : BaseActivity()
{
    companion object {
        const val NO_FLAG : Int = 0
    }

    lateinit var binding: LogoutActivityBinding
    lateinit var viewModel: AccountViewModel
    lateinit var prefs: SharedPreferences
    var dialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = AccountViewModel(application)

        binding = DataBindingUtil.setContentView(this, Layouts.activity_logout)
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        // 显示用户信息
        val email = prefs.getString("SPEmail", "")
        val expireDate = prefs.getString("expire_date", "")
        val registerType = prefs.getString("registerType", "")
        // Missing keys read as empty strings, so each value is non-null unless a null was stored.
        val token = prefs.getString("jwt_token", "")



        // Takes the text before the first '@'. A value without '@' is returned whole, and an empty
        // email gives an empty name.
        val userName = email?.substringBefore('@')

        binding.userNameText.text = userName

        // "1000-01-01" selects the lifetime case: the left_time format gets the localized lifetime
        // word instead of a date. Any other value, including empty, is inserted as is.
        if (expireDate.equals("1000-01-01")) {
            // 本地化后的字符串
            val localizedTip = localizedContext().getString(Strings.left_time, localizedContext().getString(Strings.lifetime))
            binding.leftTimeText.text = localizedTip
        } else {
            binding.leftTimeText.text = localizedContext().getString(Strings.left_time, expireDate)
        }
        binding.emailAddressText.text = email


        // 注销按钮点击事件
        binding.signOutText.setOnClickListener(DialogClickListener(3, this, Ref.ObjectRef<String?>().also { it.element = token }))

        // 已是 Pro 版时隐藏购买按钮
        if (registerType.equals("Pro") ){
            // Exact, case-sensitive match on "Pro". Any other or empty register type keeps the buy
            // button visible.
            binding.buyNowText.visibility = View.GONE
        } else {
            binding.buyNowText.visibility = View.VISIBLE
        }

        // 关闭按钮点击
        binding.closeImage.setOnClickListener(LogoutClickListener(activity = this, kind = 0))

        // 购买高级版按钮点击
        binding.buyNowText.setOnClickListener(LogoutClickListener(activity = this, kind=1))


            // Receives this activity explicitly. Collection stops when the lifecycle scope is
            // cancelled.
            lifecycleScope.launch { collectLogoutState(this@LogoutActivity) }



        window.statusBarColor = ContextCompat.getColor(this, ColorResourceIds.viewbackground)


        // Touching any non-EditText view on this screen hides the keyboard.
        setupUIToHideKeyboard(binding.root)
    }
}
