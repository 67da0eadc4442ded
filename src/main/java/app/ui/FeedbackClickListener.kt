/*
 * Handles clicks in the feedback dialog, and the actionId fixed at construction picks what each
 * click does: 0 closes the dialog, 1 flips the selected state of selectedLog, 2 checks the form
 * and starts the upload, and any other value hides the result panel. The submit path reads every
 * input and the log choice on the click thread before it launches the upload. It then shows the
 * progress panel without waiting for the upload to finish.
 */
package app.ui

import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import app.core.AppConfig
import app.core.Strings
import app.net.AppInfo
import kotlinx.coroutines.launch

class FeedbackClickListener(private val host: FeedbackFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(actionId){


            0->{
                host.dismissDialog(cancel = false, openFolderPath = false)
            }
            1->{
                host.binding.selectedLog.isSelected = !host.binding.selectedLog.isSelected
            }
            2->{
                val email = host.binding.enterEmailAddress.text.toString()
                val details = host.binding.enterFeedbackDetails.text.toString()
                // Checks run in order: blank email, then blank details, then email format. Only
                // the first one that fails shows its message. Trimming means an email of only
                // spaces counts as missing, not as badly formed.
                if (email.trim().isNotEmpty()){
                if (details.trim().isNotEmpty()){
                if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()){
                    host.binding.notEmail.visibility = View.GONE
                    host.binding.notCode.visibility = View.GONE
                    val viewModel = host.viewModel
                    val feedbackUrl = AppConfig.feedbackUrl
                    val packageName = host.requireContext().packageName
                    val appVersion = AppInfo.getVersionName(host.requireContext())
                    val requireLog = host.binding.selectedLog.isSelected
                    // launch returns at once, so the progress panel below becomes visible while
                    // uploadFeedback is still running.
                    viewModel.viewModelScope.launch {
                        viewModel.uploadFeedback(feedbackUrl, packageName, appVersion, email, details, requireLog)
                    }
                    host.binding.submitProcessDialog.visibility = View.VISIBLE
                }else{
                    host.binding.notEmail.visibility = View.VISIBLE
                    host.binding.noEmail.text = host.getLocalizedContext().getString(Strings.need_email)
                    host.binding.notCode.visibility = View.GONE
                }
                }else{
                    host.binding.notEmail.visibility = View.GONE
                    host.binding.notCode.visibility = View.VISIBLE
                }
                }else{
                    host.binding.notEmail.visibility = View.VISIBLE
                    host.binding.noEmail.text = host.getLocalizedContext().getString(Strings.no_email)
                    host.binding.notCode.visibility = View.GONE
                }
            }
            else->{
                host.binding.submitResult.visibility = View.GONE
                // The dialog closes only when the shown title equals the localized success text;
                // any other result leaves the form open.
                if(host.binding.resultTitle.text==host.getLocalizedContext().getString(Strings.feed_success)){
                    host.dismissDialog(cancel = false, openFolderPath = false)
                }
            }
        }
    }
}
