package app.ui

import android.os.Bundle
import android.widget.FrameLayout
import app.core.Ids
import app.core.StyleResourceIds
import com.dalvirex.android.ui.BaseActivity

/**
 * Test host for the settings tab until MainActivity compiles: a BaseActivity, as MainActivity is,
 * holding AccountFragment in the fragment container under MainActivity's tag "setting".
 */
class TabHostActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleResourceIds.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = Ids.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(Ids.fragment_container, AccountFragment(), "setting").commitNow()
        }
    }

    val tab: AccountFragment get() = supportFragmentManager.findFragmentByTag("setting") as AccountFragment
}
