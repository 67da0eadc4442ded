/*
 * Asks the shared web operator for the account state and publishes the result to the view model's
 * enabledFlow.
 */
package app.login

import app.download.TrackListFetcher
import app.log.Logger

class CheckLoginStatus(private val viewModel: WebLoginViewModel) {
    suspend fun checkLoginStatus() {
        val op = TrackListFetcher.webOperator
            ?: throw IllegalStateException("WebOperator not bound!")

        val loggedIn = op.fetchAccount()

        Logger.d("checkLoginStatus $loggedIn")
        viewModel.enabledFlow.value = loggedIn
    }
}
