package app.login

/** Where the web login stands: not logged in yet, logged in, or failed. */
enum class LoginState {
    NOT_LOGIN,
    LOGIN_SUCCESS,
    LOGIN_ERROR
}
