package app.ui

import androidx.activity.OnBackPressedCallback

/** Back goes back in the home tab's page while it can, and leaves to the activity otherwise. */
class WebViewBackCallback(private val fragment: WebViewFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val webView = fragment.binding?.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            isEnabled = false
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
