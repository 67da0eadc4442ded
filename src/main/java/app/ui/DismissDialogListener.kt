/*
 * Dismisses the given dialog on any click of the view it is set on.
 */
package app.ui

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
