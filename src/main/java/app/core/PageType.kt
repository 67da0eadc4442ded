package app.core

/** The kind of page the home tab can parse; each has its own page script of the same name. */
enum class PageType(val path: String) {
    PLAYLIST("/playlist/"),
    ALBUM("/album/"),
    TRACK("/track/")
}
