package app.ui

import android.view.View
import app.core.DrawableResourceIds
import app.core.Strings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for the upload dialog of [FeedbackFragment].
 *
 * With [mode] 0 the collected values are upload progress values, otherwise
 * they are upload results, which switch the dialog from the progress view
 * to the result view.
 *
 * @param owner The owning FeedbackFragment
 * @param mode 0 for progress values, any other value for upload results
 */
class UploadStateCollector(private val owner: FeedbackFragment, private val mode: Int) : FlowCollector<Any?> {

    /**
     * Updates the progress bar, or shows the success or failure state of the upload.
     *
     * On success or failure:
     * - Hides the progress view
     * - Shows the result view with title, description and close button
     * - A failure mentioning "File too large (>5MB)" shows a dedicated message
     *
     * @param value Progress value, or Result object containing success/failure state
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A non-numeric value throws ClassCastException here; fractional progress is
                // truncated, so 42.9 shows as 42.
                val progress = (value as Number).toInt()
                owner.binding.submitProcess.progress = progress
            }
            else -> {
                // A null result is ignored, which leaves the dialog on the progress view.
                val result = value as Result<*>?
                if (result != null) {
                    if (result.isSuccess) {
                        // The progress view is hidden before the result view is shown, so the two
                        // never appear together.
                        owner.binding.submitProcessDialog.visibility = View.GONE
                        owner.binding.submitResult.visibility = View.VISIBLE
                        owner.binding.resultTitle.text = owner.getLocalizedContext().getString(Strings.feed_success)
                        owner.binding.resultDesc.text = owner.getLocalizedContext().getString(Strings.success_to_uploading)
                        owner.binding.closeDialog.text = owner.getLocalizedContext().getString(Strings.success_tips)
                        owner.binding.closeDialog.background = owner.getLocalizedContext().getDrawable(DrawableResourceIds.btn_blue_background)
                    } else {
                        val failed = owner.getLocalizedContext().getString(Strings.failed_to_uploading)
                        // The match is on the failure's toString(), so the error text must contain
                        // this exact phrase; any other failure shows the generic message.
                        val message =
                            if (result.toString().contains("File too large (>5MB)")) {
                                owner.getLocalizedContext().getString(Strings.file_too_large)
                            } else
                                failed
                        owner.binding.submitProcessDialog.visibility = View.GONE
                        owner.binding.submitResult.visibility = View.VISIBLE
                        owner.binding.resultTitle.text = owner.getLocalizedContext().getString(Strings.feed_fail)
                        owner.binding.resultDesc.text = message
                        owner.binding.closeDialog.text = owner.getLocalizedContext().getString(Strings.fail_tips)
                        owner.binding.closeDialog.background = owner.getLocalizedContext().getDrawable(DrawableResourceIds.bg_error)
                    }
                }
            }
        }
    }
}
