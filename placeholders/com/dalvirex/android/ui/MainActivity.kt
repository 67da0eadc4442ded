// Placeholder (see placeholders/README.md) for MainActivity, joined in issue 13. The main binding,
// and so the data-binding mapper, names it; the library tab shows its delete bar (secondTab).
package com.dalvirex.android.ui

import app.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {
    lateinit var binding: ActivityMainBinding

    fun selectTab(index: Int) {}
}
