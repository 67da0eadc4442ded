package app.core

/** Account level that picks the bitrate of an original-format download. */
enum class AccountType {
    FREE,
    PREMIUM
}
