/*
 * Login screen. onCreate binds the layout, attaches click and key listeners that call back into
 * this activity, starts collecting login state and wires up keyboard dismissal. attemptLogin
 * validates the trimmed email and code fields, showing one hint at a time, and only when both are
 * filled does it launch LoadPlaylistCoroutine with the two values. showLoginDialog builds a
 * full-width tip dialog whose texts follow the saved language and whose button handler receives
 * the dialog and the closeActivity flag.
 */
package com.dalvirex.android.ui

import android.app.ActionBar
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import app.databinding.LoginActivityBinding

import app.ui.LoadPlaylistCoroutine
import app.ui.LoginClickListener
import app.ui.collectLoginState
import app.ui.LoginKeyListener
import app.ui.LoginTipClickListener

import app.login.SessionViewModel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

import app.core.ColorResourceIds
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings

class LoginActivity : BaseActivity()
{
    companion object {
        const val NO_FLAG : Int = 0
    }

    lateinit var binding: LoginActivityBinding
    lateinit var viewModel: SessionViewModel


    /**
     * 尝试登录
     * 1. 文本框有一个未满足则显示提示文本
     * 2. 两个文本框都满足了，进入登录状态
     */
    fun attemptLogin() {
        // Values are trimmed, so input made only of spaces counts as empty.
        val userName = binding.emailEdit.text.toString().trim()
        val passwd = binding.codeEdit.text.toString().trim()

        // The email check wins: with both fields empty, only notEmailLayout is shown and
        // notCodeLayout is hidden.
        if (userName.isEmpty()) {
            binding.notEmailLayout.visibility = View.VISIBLE
            binding.notCodeLayout.visibility = View.GONE
        } else if (passwd.isEmpty()) {
            binding.notEmailLayout.visibility = View.GONE
            binding.notCodeLayout.visibility = View.VISIBLE
        } else {
            // 两个字段都满足了条件
            binding.notEmailLayout.visibility = View.GONE
            binding.notCodeLayout.visibility = View.GONE

            // Each value is passed in its own Ref.ObjectRef holder. The coroutine runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed.
            lifecycleScope.launch(block = LoadPlaylistCoroutine(activity = this, Ref.ObjectRef<String?>().also { it.element = userName }, Ref.ObjectRef<String?>().also { it.element = passwd }))
        }
    }

    /**
     * 显示登录提示对话框
     * @param closeActivity 是否关闭本 Activity
     */
    fun showLoginDialog(@Suppress("SameParameterValue") serviceVersionName: String,
                                closeActivity: Boolean = false ) {
        // Same lookup as localizedContext(), so the dialog texts follow the currently saved
        // language.
        val localizedContext = LanguageManager.applyLanguage(this, LanguageManager.getSavedLanguage(this))
        val dialog= Dialog(this)
        dialog.setContentView(Layouts.dialog_login_tip)
        // The transparent window background lets the layout's own background show. Width then
        // spans the screen and height wraps the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(Ids.ikown)
            .setOnClickListener(LoginTipClickListener(dialog, closeActivity,  activity = this) )

        dialog.findViewById<TextView>(Ids.title).text = localizedContext.getString(Strings.tip)
        // The description shows serviceVersionName exactly as passed, without localization.
        dialog.findViewById<TextView>(Ids.login_desc).text =
             serviceVersionName
        dialog.findViewById<TextView>(Ids.ikown).text = localizedContext.getString(Strings.i_kown)
        dialog.show()
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new SessionViewModel is built on every onCreate, including after a configuration
        // change.
        viewModel = SessionViewModel(application)

        // The binding must exist before the listeners below, which read its views.
        binding = DataBindingUtil.setContentView(this, Layouts.activity_login)

        // Both buttons use the same listener class. Only actionId tells them apart.
        binding.closeButton.setOnClickListener(LoginClickListener(activity = this, actionId =  0))
        binding.signIn.setOnClickListener(LoginClickListener(activity = this, actionId = 1))
        // The key listener is attached only to the code field.
        binding.codeEdit.setOnKeyListener(LoginKeyListener(activity = this))


        // Collection runs until the activity's lifecycle scope is cancelled.
        lifecycleScope.launch { collectLoginState() }


        window.statusBarColor = ContextCompat.getColor(this, ColorResourceIds.viewbackground)

        // Runs last, so every view inflated by the binding gets the touch listener.
        setupUIToHideKeyboard(binding.root)
    }
}
