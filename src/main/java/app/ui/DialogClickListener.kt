/*
 * Routes a click from an AboutFragment dialog by an action code fixed at construction: 0
 * dismisses, 1 checks the package, other codes open the website.
 */
package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    private val fragment: AboutFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickAction) {
            0 -> fragment.dismissDialog(false, false)
            // Runs off the main thread, in a job cancelled when the fragment's lifecycle ends.
            1 -> fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.checkPackage() }
            2 -> fragment.openWebsite()
            else -> fragment.openWebsite()
        }
    }
}
