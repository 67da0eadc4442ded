// Placeholder (see placeholders/README.md) for the feedback dialog, joined in issue 10. The
// settings menu opens it.
package app.ui

import android.view.View

class FeedbackFragment : BaseDialogFragment() {
    override fun getRootView2(): View = requireView()
}
