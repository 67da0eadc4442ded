/*
 * Clears focus from a fragment's search field and hides the keyboard when a finger first touches
 * the RecyclerView, picking the fragment's field by kind. It never takes over the touch.
 */
package app.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class FocusClearTouchListener(
    private val owner: BaseFragment,
    private val kind: Int
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // Kind 0 casts owner to DownloadListFragment, and any other kind casts it to
                    // LibraryFragment, so a mismatched owner throws ClassCastException on the
                    // first touch.
                    val fragment = owner as DownloadListFragment
                    fragment.binding!!.keySearchEdit.clearFocus()
                    fragment.binding!!.root.requestFocus()
                    fragment.hideKeyboard()
                }
            }
            else -> {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val fragment = owner as LibraryFragment
                    fragment.binding.searchMusic.clearFocus()
                    fragment.binding.root.requestFocus()
                    fragment.hideKeyboard()
                }
            }
        }
        // Returning false lets the list and its rows still get the touch.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(dis: Boolean) {}
}
