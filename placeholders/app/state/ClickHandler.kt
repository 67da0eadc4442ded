// Placeholder (see placeholders/README.md) for app.state.ClickHandler, whose track-row kind belongs
// to issue 6. Kind 0, the output-path option, and the else kind, the logout confirmation, as the
// real file has them.
package app.state

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.core.Ids
import app.core.LanguageManager
import app.core.Layouts
import app.core.Strings
import app.login.LogoutJob
import app.ui.animateProgressBar
import com.dalvirex.android.ui.LogoutActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val adapter = first as OptionAdapter
            val option = second as String
            val holder = third as OptionViewHolder
            if (adapter.selected == option) return
            val previousIndex = adapter.options.indexOf(adapter.selected)
            adapter.selected = option
            adapter.notifyItemChanged(previousIndex)
            adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            adapter.onSelect(option)
            return
        }
        val activity = first as LogoutActivity
        val jwtToken = second as String
        val dialog = third as Dialog
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LogoutJob(jwtToken, viewModel).run()
        }
        dialog.dismiss()
        val context = LanguageManager.applyLanguage(activity, LanguageManager.getSavedLanguage(activity))
        val progress = Dialog(activity).also { dlg ->
            dlg.setContentView(Layouts.dialog_progress)
            dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dlg.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dlg.findViewById<TextView>(Ids.logining).setText(context.getString(Strings.logout))
            dlg.findViewById<TextView>(Ids.logining_wait).setText(context.getString(Strings.logouting))
            val progressBar = dlg.findViewById<ProgressBar>(Ids.loginProcess)
            progressBar.max = 100
            progressBar.progress = 0
            dlg.show()
            CoroutineScope(Dispatchers.Main).launch { animateProgressBar(100, progressBar) }
        }
        activity.dialog = progress
    }
}
