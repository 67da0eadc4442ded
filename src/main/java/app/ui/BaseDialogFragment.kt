/*
 * Base for dialog fragments that fill the screen with a transparent window, draw behind the system
 * bars, and keep their text in the saved language. onCreate applies the animation style before the
 * dialog exists. onStart then sizes and colors the window, attaches the insets listener and
 * subscribes to LanguageChange. Each emitted value walks the subclass's root view through
 * refreshViewTree, which reads a string resource id from each view's tag and resolves it in a
 * freshly localized context.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.core.ColorResourceIds
import app.core.LanguageManager
import app.core.StyleResourceIds
import app.core.LanguageChange
import app.log.Logger
import app.util.InsetsListener
import app.util.TouchListener

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Subclasses supply the top of the view tree that a language change re-translates.
     */
    abstract fun getRootView(): View

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            // Fullscreen
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setBackgroundDrawableResource(android.R.color.transparent)
        }

        dialog?.window?.apply {

            // Turning off fitting lets content run under the status and navigation bars; the
            // insets listener attached below keeps it clear of them.
            WindowCompat.setDecorFitsSystemWindows(this, false)

            val color = ContextCompat.getColor(requireContext(), ColorResourceIds.viewbackground)

            statusBarColor = color

            WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = false

            navigationBarColor = color
        }

        ViewCompat.setOnApplyWindowInsetsListener(requireView(), InsetsListener())

        // Re-applies the translated texts whenever the stored value changes. The same observer on
        // the same view is added once, however often the dialog starts.
        LanguageChange.LANGUAGE.observe(viewLifecycleOwner, languageObserver)
    }

    private val languageObserver = Observer<String> { language ->
        updateUI(language, getLocalizedContext())
    }

    private fun updateUI(language: String, context: Context) {
        refreshViewTree(getRootView(), context)
    }

    /**
     * Builds a new context from the saved language on every call, so each refresh uses the latest
     * saved choice; requireContext throws if the fragment is not attached.
     */
    fun getLocalizedContext(): Context {
        return LanguageManager.applyLanguage(
            requireContext(),
            LanguageManager.getSavedLanguage(requireContext())
        )
    }

    val localizedContext: Context
        /**
         * The explicit JVM name keeps this getter from clashing with the getLocalizedContext
         * function, which would otherwise have the same JVM signature.
         */
        @JvmName("localizedContext") get() = getLocalizedContext()

    /** DialogFragment's dismiss, with state loss allowed when cancel is set. */
    fun dismissDialog(cancel: Boolean, openFolderPath: Boolean) {
        if (cancel) dismissAllowingStateLoss() else dismiss()
    }

    fun startIntent(intent: Intent) = startActivity(intent)

    /** Called from onCreate, before the dialog exists, so it goes through the dialog's style. */
    fun setWindowAnimation(style: Int) = setStyle(STYLE_NORMAL, style)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            StyleResourceIds.DialogAnimation
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.decorView?.setOnTouchListener(TouchListener(this))
    }

    companion object {
        fun refreshViewTree(view: View, context: Context) {
            when (view) {

                is ViewGroup -> {
                    for (i in 0 until view.childCount) {
                        refreshViewTree(view.getChildAt(i), context)
                    }
                }

                is EditText -> {
                    (view.tag as? Int)?.let {
                        // EditText is matched before TextView because it is a TextView subclass,
                        // so its tag's resource id becomes the hint rather than the text. A tag
                        // that is not an Int leaves the view unchanged.
                        view.hint = context.getString(it)
                    }
                }

                is TextView -> {
                    refreshText(view, context)
                }

                is Button -> {
                    refreshText(view, context)
                }
            }
        }

        fun refreshText(textView: TextView, context: Context) {
            Logger.d("refreshText ${textView.tag}")
            (textView.tag as? Int)?.let {
                textView.text = context.getString(it)
            }
        }
    }
}
