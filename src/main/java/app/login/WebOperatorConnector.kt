package app.login

import app.download3.PlayerSession

class WebOperatorConnector(
    private val stateHolder: WebLoginViewModel,
    val url: String
)  {
    suspend fun connect() {
        // Waits for the page before touching the operator.
        stateHolder.awaitPageReady()
        // Fails when the bound operator is not a player session
        stateHolder.webOperator as PlayerSession
    }
}
