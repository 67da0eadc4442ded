/*
 * Handles clicks for several dialogs and rows, choosing the action by kind and casting owner and
 * argument to the types that kind expects. Kind 0 passes a picked language to the adapter's
 * callback. Kind 1 deletes the selected download tasks and leaves selection mode. Kind 2 closes a
 * dialog before the web view fragment parses its URL. Every other kind builds and shows the logout
 * confirmation dialog. If kind and the passed objects do not match, the cast throws a
 * ClassCastException.
 */
package app.state

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.dalvirex.android.LanguageOption
import com.dalvirex.android.ui.LogoutActivity
import com.dalvirex.android.ui.MainActivity

import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.login.DownloadViewModelJob
import app.ui.DismissDialogListener
import app.ui.DownloadListFragment
import app.ui.WebViewFragment

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class DialogClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val owner = owner as LanguageAdapter
                val language = argument as LanguageOption

                owner.onLanguageSelected.invoke(language)
            }
            1 -> {
                val fragment = owner as DownloadListFragment
                val dialog = argument as Dialog

                fragment.apply {
                    // 只删除标记为 selected 的任务
                    val selectedTasks = adapter.tasks.filter { it.selected }
                    for (task in selectedTasks) {
                        // 删除任务
                        task.abort()
                        // 从数据列表中移除
                        val itemIndex = adapter.tasks.indexOf(task)
                        // indexOf gives -1 when the task is no longer in the list, and the removal
                        // is then skipped.
                        if (itemIndex != -1) {
                            adapter.tasks.removeAt(itemIndex)
                        }
                    }

                    binding!!.deleteView.visibility = View.GONE
                    val mainActivity = activity as? MainActivity
                    val mainBinding = mainActivity?.binding
                    // When the fragment is not hosted by a MainActivity, the as? cast yields null
                    // and this line does nothing.
                    mainBinding?.deleteButtonContainer?.visibility = View.GONE
                    binding!!.downloadMusicText.visibility = View.VISIBLE

                    // 重置所有任务状态
                    for (task in adapter.tasks) {
                        // Selection mode is cleared only after the deletions, so it applies just
                        // to the tasks that remain.
                        task.selectionMode = false
                    }
                    // The job runs on the view model's scope, so it is cancelled if the view model
                    // is cleared.
                    viewModel.viewModelScope.launch(block = DownloadViewModelJob(2, null))
                    dialog.dismiss()
                    adapter.notifyChanged()
                    refreshStatus()
                }
            }
            2 -> {
                val dialog = owner as Dialog
                val fragment = argument as WebViewFragment

                dialog.dismiss()
                fragment.parseCurrentUrl()
            }
            else -> {
                val act = owner as LogoutActivity
                val jwtToken = argument as Ref.ObjectRef<*>
                // A null element becomes the text "null" here, because toString on a nullable
                // value does not throw.
                val token = jwtToken.element.toString()

                val dialog = Dialog(act)
                dialog.setContentView(Layouts.dialog_logout)

                val window = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                if (window != null) {
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }

                // 设置点击事件
                dialog.findViewById<TextView>(Ids.btn_cancel).setOnClickListener(DismissDialogListener(dialog,2))
                // Confirm gets the activity, the token and the dialog, while cancel only closes
                // the dialog.
                dialog.findViewById<TextView>(Ids.btn_confirm).setOnClickListener(ClickHandler(act,token,dialog,2))
                // 动态设置文案

                dialog.findViewById<TextView>(Ids.btn_confirm).text = act.localizedContext.getString(Strings.confirm)
                dialog.findViewById<TextView>(Ids.btn_cancel).text = act.localizedContext.getString(Strings.cancel)
                dialog.findViewById<TextView>(Ids.message).text = act.localizedContext.getString(Strings.logout_confirm)
                dialog.findViewById<TextView>(Ids.title).text = act.localizedContext.getString(Strings.logout)

                dialog.show()
            }
        }
    }
}
