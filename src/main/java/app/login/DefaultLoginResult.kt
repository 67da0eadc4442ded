/*
 * A single shared LoginResult instance with no extra state.
 */
package app.login

import com.dalvirex.android.viewModel.LoginResult

object DefaultLoginResult : LoginResult()
