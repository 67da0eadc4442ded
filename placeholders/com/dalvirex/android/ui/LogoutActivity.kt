// Placeholder (see placeholders/README.md) for the account screen, joined in issue 11. The
// settings tab opens it; StateCollector's logout branch reads its prefs and dialog.
package com.dalvirex.android.ui

import android.app.Dialog
import android.content.SharedPreferences

class LogoutActivity : BaseActivity() {
    val prefs: SharedPreferences get() = getSharedPreferences("app_settings", MODE_PRIVATE)
    var dialog: Dialog? = null
}
