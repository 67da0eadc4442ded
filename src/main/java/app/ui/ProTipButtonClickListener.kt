/*
 * Handles the two buttons of the tip dialog. Action 0 closes the dialog and opens this package's
 * order redirect URL in a browser through fragment.startIntent. Any other action closes the dialog
 * and continues to checkDownloadPath, the step a Pro user reaches directly.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import app.net.AppInfo

class ProTipButtonClickListener(private val dialog: Dialog, private val fragment: PlaylistDialogFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId){
            0->{
                dialog.dismiss()
                val packageName = fragment.requireContext().packageName
                val url = AppInfo.getRedirectUrl(packageName,"order")
                val uri: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startIntent(intent)
            }
            else->{
                dialog.dismiss()
                fragment.checkDownloadPath()
            }
        }
    }
}
