package app.ui

/** The state of the last parse's answer from the page. */
sealed class LineUiState {
    object Idle : LineUiState()
    data class Success(val rawJson: String) : LineUiState()
    data class Error(val message: String) : LineUiState()
}

/** The service's state as the page reports it. */
sealed class ServerUiState {
    object UnderMaintenance : ServerUiState()
    object CheckingUpdate : ServerUiState()
    object Unknown : ServerUiState()
    object Normal : ServerUiState()
}

/** The user's login on the page. */
sealed class LoginUiState {
    object NotLoggedIn : LoginUiState()
    data class Success(val user: User) : LoginUiState()
    object UserLoggedIn : LoginUiState()
    object Error : LoginUiState()

    data class User(val email: String?)
}
