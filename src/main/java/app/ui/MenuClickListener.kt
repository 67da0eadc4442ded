/*
 * Handles clicks on account menu entries, with mode picking the action. Mode 0 shares a download
 * link as plain text through a chooser, and mode 1 opens the order page in a browsable activity.
 * Modes 2 to 6 show dialog fragments on the parent fragment manager, with 4 and 5 showing the same
 * feedback dialog. Mode 7 or any other value opens the account screen.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import app.net.AppInfo

class MenuClickListener(private val fragment: AccountFragment, private val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared link is built from this app's own package name.
                    putExtra(Intent.EXTRA_TEXT, AppInfo.getDownloadUrl(fragment.requireContext().packageName))
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, "share...")
                fragment.requireContext().startActivity(shareIntent)
            }

            1 -> {
                val packageName = fragment.requireContext().packageName
                val orderUrl = AppInfo.getRedirectUrl(packageName, "order")
                val uri = orderUrl.toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Assigning flags replaces any others, leaving only FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                fragment.startActivity(intent)
            }
            2 -> {
                // Dialogs go on the parent fragment manager under fixed tags.
                SettingsFragment().show(fragment.parentFragmentManager, "DownloadSetting")
            }
            3 -> {
                LanguageSettingsFragment().show(fragment.parentFragmentManager, "LanguageSetting")
            }
            4 -> {
                FeedbackFragment().show(fragment.parentFragmentManager, "FeedbackFragment")
            }
            5 -> {
                FeedbackFragment().show(fragment.parentFragmentManager, "FeedbackFragment")
            }
            6 -> {
                AboutFragment().show(fragment.parentFragmentManager, "AbortFragment")
            }
            7 -> {
                fragment.openAccountScreen()
            }
            else -> fragment.openAccountScreen()
        }
    }
}
