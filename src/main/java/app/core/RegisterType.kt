package app.core

/** Account kinds kept in prefs "registerType" by their [value]. */
enum class RegisterType(val value: String) {
    Free("Free"),
    Pro("Pro"),
    Expired("Expired")
}
