package app.pager

import androidx.viewpager2.widget.ViewPager2
import com.dalvirex.android.ui.WelcomeActivity

/**
 * Page-change callbacks of the app's pagers, told apart by kind. Kind 2 is the welcome pager: on a
 * new page the dot indicator is laid out again, so the dots keep their size and spacing.
 */
class PageChangeDispatcher(private val kind: Int, private val owner: Any) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            2 -> (owner as WelcomeActivity).updateIndicators()
        }
    }
}
