/*
 * Sends each login result to a LoginResultCollector for this activity.
 */
package app.ui

import android.app.Dialog
import com.dalvirex.android.ui.LoginActivity
import kotlin.jvm.internal.Ref

internal suspend fun LoginActivity.collectLoginState() {
    // The shared Ref carries the progress dialog between emissions so that a later result can
    // dismiss it.
    val progressDialog = Ref.ObjectRef<Dialog>()
    viewModel.loginStateFlow.collect(LoginResultCollector(this@collectLoginState, progressDialog))
}
