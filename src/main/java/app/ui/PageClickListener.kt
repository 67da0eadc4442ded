/*
 * Dispatches clicks on WebViewFragment controls by an action code fixed at construction: home page
 * loads, back and forward navigation, login-page loads and URL parsing. Action 3 parses the
 * current URL when enabledView is true, and otherwise builds a tip dialog whose button closes it
 * and opens the login URL.
 */
package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings

class PageClickListener(
    private val fragment: WebViewFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> fragment.viewModel.loadUrl("https://music.line.me/webapp/today")
            1 -> fragment.viewModel.navigateBack()
            2 -> fragment.viewModel.navigateForward()
            3 -> {
                if (fragment.viewModel.enabledView.value) {
                    fragment.parseCurrentUrl()
                } else {
                    val context = fragment.requireContext()
                    val currentLanguageCode = LanguageManager.getSavedLanguage(context)
                    // Text comes from a context switched to the saved language, while the dialog
                    // itself uses the plain fragment context.
                    val localizedContext = LanguageManager.applyLanguage(context, currentLanguageCode)
                    val dialog = Dialog(context)
                    dialog.setContentView(Layouts.dialog_login_tip)
                    // A transparent window background and a full-width, content-height layout let
                    // the dialog layout's own shape show.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val gotItButton = dialog.findViewById<TextView>(Ids.ikown)
                    // The dialog is dismissed before the login load starts.
                    gotItButton.setOnClickListener {
                        dialog.dismiss()
                        fragment.viewModel.loadUrl(fragment.loginUrl)
                    }

                    dialog.findViewById<TextView>(Ids.title).text = localizedContext.getString(Strings.tip)
                    dialog.findViewById<TextView>(Ids.login_desc).text = localizedContext.getString(Strings.line_not_login_tips)
                    gotItButton.text = localizedContext.getString(Strings.i_kown)

                    dialog.show()
                }
            }
            4 -> fragment.viewModel.loadUrl("https://music.line.me/webapp/today")
            5 -> {
                // Hides the login tip banner before loading; binding must be non-null here or !!
                // throws.
                fragment.binding!!.loginTip.visibility = View.GONE
                fragment.viewModel.loadUrl(fragment.loginUrl)
            }
            6 -> {
                fragment.binding!!.loginTip.visibility = View.GONE
                fragment.viewModel.loadUrl(fragment.loginUrl)
            }
            else -> {
                // Loads the login URL only when the app-name label differs from the formatted
                // app_title string.
                if (fragment.binding!!.appName.text != fragment.localizedContext.getString(Strings.app_title,"LINE MUSIC")) {
                    fragment.viewModel.loadUrl(fragment.loginUrl)
                }
            }
        }
    }
}
