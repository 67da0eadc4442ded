/*
 * Base for fragments whose strings follow the app's saved language. onAttach hands the superclass
 * a context already switched to that language. onViewCreated subscribes to LanguageChange.LANGUAGE
 * and installs keyboard-hiding touch listeners over the whole view tree. Each published language
 * first re-resolves tag-based strings and then calls the subclass's applyLocale. Every onResume
 * calls refreshAccountInfo.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.LanguageManager
import app.core.LanguageChange

abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each language code the store publishes re-applies tag strings and the fragment's own
        // texts, only while the view lifecycle is active. The observer goes away with the view.
        LanguageChange.LANGUAGE.observe(viewLifecycleOwner,
            FunctionObserverWrapper<String>(0, ::onLanguageChanged)
        )
        setupTouchToHideKeyboard(view)
    }

    /**
     * Runs only while the view lifecycle is active, so requireView has a view here.
     * applyTagStrings resolves strings through the saved language, while applyLocale also receives
     * the code that was just published.
     */
    private fun onLanguageChanged(language: String) {
        applyTagStrings(requireView(), localizedContext)
        applyLocale(localizedContext, language)
    }

    override fun onResume() {
        super.onResume()
        refreshAccountInfo()
    }

    abstract fun applyLocale(context: Context, language: String)

    /** Shows the stored account state; the settings tab overrides it. */
    open fun refreshAccountInfo() {}


    /**
     * 获取带有应用语言设置的上下文（用于布局加载字符串）
     */
    fun getLocalizedContext(): Context {
        // Needs the fragment to be attached, because requireContext throws otherwise.
        val savedLang = LanguageManager.getSavedLanguage(requireContext())
        return LanguageManager.applyLanguage(requireContext(), savedLang)
    }

    /**
     * Each read builds a new context from the saved language, so it reflects any change made since
     * the last read.
     */
    val localizedContext: Context
        @JvmName("localizedContext") get() = getLocalizedContext()

    /**
     * 隐藏键盘并清除焦点
     */
    fun hideKeyboard() {
        // Does nothing when the fragment is detached or no view in the activity has focus.
        val activityInstance: FragmentActivity = activity ?: return
        val view = activityInstance.currentFocus ?: return

        val imm =
            activityInstance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * 为非 EditText 视图设置触摸监听器，实现点击空白处隐藏键盘
     */
    fun setupTouchToHideKeyboard(view: View) {
        // 不给 EditText 设置触摸监听器
        if (view !is EditText) {
            // Returning false lets the touch go on to the view's own handling, so clicks still
            // work. Setting this replaces any touch listener the view already had.
            view.setOnTouchListener(OnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) hideKeyboard()
                false // 不拦截事件
            })
        }

        // 递归处理 ViewGroup
        if (view is ViewGroup) {
            // Only the children present at this moment are covered; views added later get no
            // listener.
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupTouchToHideKeyboard(innerView)
            }
        }
    }

    // 附加时使用应用语言设置的上下文
    final override fun onAttach(context: Context) {
        // Marked final so no subclass can attach with a context lacking the saved language.
        super.onAttach(LanguageManager.applyLanguage(context, LanguageManager.getSavedLanguage(context)))
    }


    companion object {
        /**
         * Children are handled before the view itself. EditText is checked before TextView because
         * it is a TextView subclass and should get a hint instead of text. A tag that is not an
         * Int, or no tag at all, leaves the view unchanged.
         */
        fun applyTagStrings(view: View, context: Context) {
            // 遍历所有子视图
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    applyTagStrings(view.getChildAt(i), context)
                }
            }
            // 处理所有文本相关的视图类型
            when (view) {
                // EditText 处理 hint
                is EditText -> {
                    val tag = view.tag
                    if (tag is Int) {
                        view.hint = context.getString(tag)
                    }
                }
                // TextView 及其子类（包括 Button 等）
                is TextView -> {
                    val tag = view.tag
                    if (tag is Int) {
                        view.text = context.getString(tag)
                    }
                }
                // Button 是 TextView 的子类，已经被上面处理
            }
        }
    }
}
