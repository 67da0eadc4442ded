// Placeholder (see placeholders/README.md) for app.state.DialogClickListener, whose other kinds
// (download-list delete, home-tab parse) need classes of issues 5 and 7. Only the else kind, the
// logout confirmation dialog of the account screen (issue 11), as the real file has it.
package app.state

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.ui.DismissDialogListener
import com.dalvirex.android.ui.LogoutActivity
import kotlin.jvm.internal.Ref

class DialogClickListener(
    val kind: Int,
    val owner: Any,
    val argument: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val act = owner as LogoutActivity
        val token = (argument as Ref.ObjectRef<*>).element.toString()
        val dialog = Dialog(act)
        dialog.setContentView(Layouts.dialog_logout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(Ids.btn_cancel).setOnClickListener(DismissDialogListener(dialog, 2))
        dialog.findViewById<TextView>(Ids.btn_confirm).setOnClickListener(ClickHandler(act, token, dialog, 2))
        dialog.findViewById<TextView>(Ids.btn_confirm).text = act.localizedContext.getString(Strings.confirm)
        dialog.findViewById<TextView>(Ids.btn_cancel).text = act.localizedContext.getString(Strings.cancel)
        dialog.findViewById<TextView>(Ids.message).text = act.localizedContext.getString(Strings.logout_confirm)
        dialog.findViewById<TextView>(Ids.title).text = act.localizedContext.getString(Strings.logout)
        dialog.show()
    }
}
