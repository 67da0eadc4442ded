package app.state

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import app.core.Ids
import app.core.Layouts
import app.core.LanguageManager
import app.core.Strings
import app.login.LogoutJob
import app.ui.animateProgressBar

import com.dalvirex.android.trackBean.SpotifyTrack
import com.dalvirex.android.ui.LogoutActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared click listener; [kind] selects the case:
 * 0 = output path option (adapter, option, holder),
 * 1 = track row (track, holder, adapter),
 * else = logout confirmation (activity, jwt token, dialog).
 */
class ClickHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind){
            0 -> {
                val adapter = first as OptionAdapter
                val option = second as String
                val holder = third as OptionViewHolder
                // Tapping the current choice again does nothing: no redraw and no onSelect call.
                if (adapter.selected == option) return;
                val previousIndex = adapter.options.indexOf(adapter.selected)
                // Selection changes before both notifies, so the rebinds draw the old row
                // unchecked and the new row checked.
                adapter.selected = option
                adapter.notifyItemChanged(previousIndex)
                val  currentIndex = holder.absoluteAdapterPosition
                adapter.notifyItemChanged(currentIndex)
                adapter.onSelect(option)
            }
            1 -> {
                val track = first as SpotifyTrack
                val holder = second as TrackViewHolder
                val trackAdapter = third as PlaylistTrackAdapter
                val binding = holder.binding;
                // Only playable, non-video tracks can be checked; the button state and
                // track.isChecked flip together so they stay in step.
                if (track.playable && !track.isVideo) {
                    binding.checkBox.isSelected = !binding.checkBox.isSelected
                    track.isChecked = !track.isChecked
                    trackAdapter.checkAllSelected()
                } else {
                    val dialogView = LayoutInflater.from(binding.root.context)
                        .inflate(Layouts.dialog_not_select, null)

                    val textMessage = dialogView.findViewById<TextView>(Ids.textMessage)
                    val buttonConfirm = dialogView.findViewById<TextView>(Ids.buttonConfirm)
                    val currentLanguage = LanguageManager.getSavedLanguage(binding.root.context)
                    // Message text comes from a context with the saved language applied, so it
                    // matches the chosen app language.
                    val context = LanguageManager.applyLanguage(binding.root.context, currentLanguage)
                    if (track.isVideo) {
                        textMessage.setText(context.getText(Strings.not_support_videos))
                    } else {
                        textMessage.setText(context.getText(Strings.not_support_notPlayable))
                    }
                    val dialog = AlertDialog.Builder(binding.root.context)
                        .setView(dialogView)
                        .setCancelable(true)
                        .create()
                    buttonConfirm.setOnClickListener {
                        dialog.dismiss()
                    }

                    // Size and background are set after show(), once the dialog window exists; the
                    // dialog fills the screen with a transparent backdrop.
                    dialog.show()
                    dialog.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
            else -> {
                val activity = first as LogoutActivity
                val jwtToken = second as String
                val dialog = third as Dialog
                val viewModel = activity.viewModel
                // Logout runs on IO in the view model's scope, independent of the confirmation
                // dialog, which closes right away.
                viewModel.viewModelScope.launch(Dispatchers.IO){
                    LogoutJob(jwtToken.toString(), viewModel).run()
                }
                dialog.dismiss()
                val currentLanguage = LanguageManager.getSavedLanguage(activity)
                val context = LanguageManager.applyLanguage(activity, currentLanguage)
                // Progress dialog texts also come from the context with the saved language.
                val progress = Dialog(activity).also { dlg ->
                    dlg.setContentView(Layouts.dialog_progress)
                    dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dlg.window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dlg.findViewById<TextView>(Ids.logining).setText(context.getString(
                        Strings.logout))
                    dlg.findViewById<TextView>(Ids.logining_wait).setText(
                        context.getString(Strings.logouting)
                    )

                    val progressBar = dlg.findViewById<ProgressBar>(Ids.loginProcess)
                    progressBar.max = 100
                    progressBar.progress = 0
                    dlg.show()
                    // The bar animates from 0 toward its max of 100 on the main thread, separately
                    // from the logout job.
                    CoroutineScope(Dispatchers.Main).launch {
                        animateProgressBar(100, progressBar)
                    }
                }
                // Kept on the activity so it can still be reached after this handler returns.
                activity.dialog = progress
            }
        }
    }
}
