package app.sheet

import android.content.Context
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A BottomSheetDialog with the two members ObjectDelegate's insets listener uses, which the
 * library keeps private: the edge-to-edge callback and the sheet view.
 */
open class SheetDialog(context: Context) : BottomSheetDialog(context) {
    var mBottomSheetAvoidAreaListener: InsetsCallback? = null

    val mBottomSheetView: View
        get() = findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
}

/**
 * Stands for BottomSheetDialog's private EdgeToEdgeCallback: once the sheet reaches under the
 * status bar it takes the top inset as top padding, and drops it again below.
 */
class InsetsCallback(private val bottomSheet: View, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {
    private var window: Window? = null

    fun applyWindow(window: Window?) {
        this.window = window
        setPaddingForPosition(bottomSheet)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) = setPaddingForPosition(bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) = setPaddingForPosition(bottomSheet)

    private fun setPaddingForPosition(sheet: View) {
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        if (sheet.top < top) {
            sheet.setPadding(sheet.paddingLeft, top - sheet.top, sheet.paddingRight, sheet.paddingBottom)
        } else if (sheet.top != 0) {
            sheet.setPadding(sheet.paddingLeft, 0, sheet.paddingRight, sheet.paddingBottom)
        }
    }
}
