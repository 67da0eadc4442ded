package app.ui

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import app.net.AppInfo

/**
 * mode picks the menu action; 7 and any unknown mode both open the account screen.
 */
class MenuClickListener(private val it: AccountFragment, private val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, AppInfo.getDownloadUrl(it.requireContext().packageName))
                    type = "text/plain"
                }
                // The chooser asks for the target app every time, even when a default is set.
                val shareIntent = Intent.createChooser(sendIntent, "share...")
                it.requireContext().startActivity(shareIntent)
            }

            1 -> {
                val packageName = it.requireContext().packageName
                val orderUrl = AppInfo.getRedirectUrl(packageName, "order")
                val uri = orderUrl.toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // NEW_TASK opens the order page in its own task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(intent)
            }
            2 -> {
                // Tags name each dialog in the parent fragment manager; modes 4 and 5 open the
                // same feedback dialog under the same tag.
                SettingsFragment().show(it.parentFragmentManager, "DownloadSetting")
            }
            3 -> {
                LanguageSettingsFragment().show(it.parentFragmentManager, "LanguageSetting")
            }
            4 -> {
                FeedbackFragment().show(it.parentFragmentManager, "FeedbackFragment")
            }
            5 -> {
                FeedbackFragment().show(it.parentFragmentManager, "FeedbackFragment")
            }
            6 -> {
                AboutFragment().show(it.parentFragmentManager, "AbortFragment")
            }
            7 -> {
                it.openAccountScreen()
            }
            else -> it.openAccountScreen()
        }
    }
}
