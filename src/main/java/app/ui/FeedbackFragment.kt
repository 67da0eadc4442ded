/*
 * Builds the feedback dialog's view and wires its four buttons to one FeedbackClickListener class,
 * each told apart by an integer id. Once the view exists, it creates a ReportViewModel and
 * prefills the email field from the app_settings preferences. It then starts two coroutines that
 * feed the view model's progress and result flows to UploadStateCollector instances with ids 0 and
 * 1.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.Strings
import app.core.LanguageChange
import app.databinding.FragmentFeedbackBinding
import app.login.ReportViewModel

class FeedbackFragment : BaseDialogFragment() {
    lateinit var binding: FragmentFeedbackBinding
    lateinit var viewModel: ReportViewModel

    companion object {
        val INITIAL_STATE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so it must be inflated here before onViewCreated or getRootView
        // read it; it is not attached to the container.
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is built directly, so each view creation makes a fresh instance.
        viewModel = ReportViewModel(requireContext())

        // Set click listeners
        binding.close.setOnClickListener(FeedbackClickListener(this, 0))

        binding.selected.setOnClickListener(FeedbackClickListener(this, 1))

        binding.submit.setOnClickListener(FeedbackClickListener(this, 2))

        binding.closeDialog.setOnClickListener(FeedbackClickListener(this, 3))

        // Set text tags
        binding.feedback.tag = Strings.feedback
        binding.emailAddress.tag = Strings.email_address
        binding.feedbackDetails.tag = Strings.feedback_details
        binding.attachLogFiles.tag = Strings.attach_log_files
        binding.submit.tag = Strings.submit
        binding.submiting.tag = Strings.submiting
        binding.uploadingWait.tag = Strings.uploading_wait
        binding.noEmail.tag = Strings.no_email
        binding.noFeedback.tag = Strings.no_feedback

        // The log-file option starts selected.
        binding.selectedLog.isSelected = true

        // Observe the shared LiveData
        LanguageChange.LANGUAGE.observe(viewLifecycleOwner, Observer { _ ->
        })

        // Set initial email
        val preferences = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val email = preferences.getString("SPEmail", "")
        binding.enterEmailAddress.setText(email)

        // Upload progress, then the result, which swaps the progress view for the result view.
        lifecycleScope.launchWhenStarted {
            viewModel.progress.collect(UploadStateCollector(this@FeedbackFragment, 0))
        }

        // Each flow gets its own coroutine because collect suspends until its flow ends, which
        // would block a second collect in the same block. launchWhenStarted pauses collection
        // while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.result.collect(UploadStateCollector(this@FeedbackFragment, 1))
        }
    }

    override fun getRootView(): View = binding.root
}
