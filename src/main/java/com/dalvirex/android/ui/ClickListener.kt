package com.dalvirex.android.ui

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui.CompletionListener

/**
 * Click handler of the activities, told apart by kind: 7 is the main screen's delete tab, which
 * tells the shown tab to finish its selection; 8 is the welcome screen's "experience" button.
 */
class ClickListener(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            7 -> {
                val activity = owner as MainActivity
                val shown = activity.supportFragmentManager.fragments.firstOrNull { it.isAdded && !it.isHidden }
                (shown as? CompletionListener)?.onFinished()
            }
            8 -> {
                val activity = owner as WelcomeActivity
                activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("isFirstOpen", false).apply()
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
