/*
 * Base activity for every screen. It applies the saved language when the context is attached, and
 * it pins resources to the default configuration so the user's font size is ignored. On each
 * resume it scales density through AndroidAutoSize, draws content edge to edge and pads the
 * content root by the navigation bar height. Subclasses call setupUIToHideKeyboard after setting
 * their content, so touches outside text fields dismiss the keyboard. The companion helpers
 * re-read text for views whose tag holds a string resource id.
 */
package com.dalvirex.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

import app.log.Logger

import app.core.ColorResourceIds
import app.core.LanguageManager

open class BaseActivity : AppCompatActivity(), CustomAdapt {

    /**
     * 获取当前语言对应的 Context（每次调用都取最新值）
     */
    fun localizedContext(): Context =
        LanguageManager.applyLanguage(this, LanguageManager.getSavedLanguage(this))

    val localizedContext: Context
        get() = localizedContext()

    /**
     * 也可以在 attachBaseContext 中应用语言
     */
    public final override fun attachBaseContext(newBase: Context) {
        // The language is read from the incoming base context because the activity's own context
        // is not attached yet. Super receives the wrapped context, so later resource lookups use
        // that locale.
        val saved = LanguageManager.getSavedLanguage(newBase)
        val context = LanguageManager.applyLanguage(newBase, saved)
        super.attachBaseContext(context)
    }

    // 字体大小不要受用户设置，以保持好的 UI 显示效果
    final override fun getResources(): Resources {
        val resources = super.getResources()
        // A fresh Configuration after setToDefaults has fontScale 1.0, so text sizes ignore the
        // system font-size setting. This runs on every getResources call.
        val configuration = Configuration()
        configuration.setToDefaults() //设置默认
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * With a width-based 360dp design, AndroidAutoSize sets density to the screen width in pixels
     * divided by 360. For example, a 1080px-wide screen gets density 3.0.
     */
    final override fun isBaseOnWidth(): Boolean {
        return true
    }

    final override fun getSizeInDp(): Float {
        return 360f
    }


    /**
     * Runs on every resume, so density, the insets listener and the bar colors are reapplied after
     * returning from another screen. The listener set on the content child replaces any earlier
     * one.
     */
    public override fun onResume() {
        super.onResume()

        // 自适应屏幕
        AutoSizeCompat.autoConvertDensityOfCustomAdapt(baseContext.resources, this)

        // 内容延伸到系统栏下方
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?.let { child ->
                ViewCompat.setOnApplyWindowInsetsListener(child) { v, insets ->
                    val navigationHeight =
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // Only the bottom padding changes, to the navigation bar height. Left, top and
                    // right keep their current values, so the status bar area gets no padding.
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationHeight)
                    // Returning CONSUMED stops the insets from reaching the child's descendants.
                    WindowInsetsCompat.CONSUMED
                }
                // Requests a new insets dispatch so the padding is applied now instead of waiting
                // for a later pass.
                child.requestApplyInsets()
            }

        // 下面是3个虚拟按键背景色
        window.navigationBarColor = ContextCompat.getColor(this, ColorResourceIds.bg_color_bg)

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // False requests light navigation bar icons, which suits a dark bar background.
            isAppearanceLightNavigationBars = false  // 或 true，看你背景是亮色还是暗色
        }
    }

    /**
     * ✅ 在任意 Activity 调用这个函数，传入根 View，就能让非 EditText 点击时自动收起软键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupUIToHideKeyboard(view: View) {
        // EditText views get no listener, so tapping a field keeps its keyboard open. Every other
        // view, including groups, gets one.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                val focusedView = currentFocus
                if (focusedView != null) {
                    imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    focusedView.clearFocus()
                }
                // Returning false leaves the touch unconsumed, so clicks and scrolling still work
                // after the keyboard is hidden.
                false
            }
        }

        // Recursion covers the whole subtree as it exists now. Views added after this call get no
        // listener.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUIToHideKeyboard(innerView)
            }
        }
    }


    companion object {

        const val NO_FLAG : Int = 0

        /**
         * Walks the tree depth first. Groups are only descended into, and each leaf TextView is
         * relabelled from its tag.
         */
        fun localizeTree(view: View, resources: Resources) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val childView = view.getChildAt(i)
                    localizeTree(childView, resources)
                }
            } else if (view is TextView) {
                localizeTextView(view, resources)
            } else if (view is Button){
                localizeTextView(view, resources)
            }
        }

        /**
         * 用当前语言重新设置 View 的文本
         */
        fun localizeTextView( textView: TextView, resources: Resources) {
            val tag = textView.tag
            // The tag must be an Int string resource id. Any other tag, or no tag, leaves the text
            // unchanged and logs the tag's class (null when there is no tag).
            if (tag is Int) {
                textView.setText(resources.getString(tag))
            } else {
                Logger.error("Localization tag error: ${textView.tag?.javaClass}")
            }
        }
    }

}
