// Placeholder (see placeholders/README.md) for MainActivity, joined in issue 13. The main binding,
// and so the data-binding mapper, names it. For the home tab it does what MainActivity does: it
// makes the page bridge, then shows WebViewFragment under the tag "home". The library tab shows
// the main binding's delete bar (secondTab); this placeholder has no binding.
package com.dalvirex.android.ui

import android.os.Bundle
import app.core.Ids
import app.core.Layouts
import app.databinding.ActivityMainBinding
import app.download3.PlayerSession
import app.ui.WebViewFragment

class MainActivity : BaseActivity() {
    lateinit var webOperator: PlayerSession
    var binding: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_main)
        webOperator = PlayerSession()
        supportFragmentManager.beginTransaction().add(Ids.fragment_container, WebViewFragment(), "home").commit()
    }

    fun selectTab(index: Int) {}
}
