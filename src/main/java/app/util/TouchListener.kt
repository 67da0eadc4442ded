package app.util

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.BaseDialogFragment

/**
 * On a dialog's window: a touch hides the keyboard and clears the focused field. It never consumes
 * the touch.
 */
class TouchListener(private val fragment: BaseDialogFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = fragment.dialog?.currentFocus ?: return false
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
            focused.clearFocus()
        }
        return false
    }
}
