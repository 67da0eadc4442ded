// Placeholder (see placeholders/README.md) for MainActivity, joined in issue 13. The main binding,
// and so the data-binding mapper, names it.
package com.dalvirex.android.ui

class MainActivity : BaseActivity() {
    fun selectTab(index: Int) {}
}
