package app.core

/** The streaming service a build is made for; AppInfo and the pages compare [id] with "line". */
enum class Provider(val id: String) {
    LINE("line"),
    SPOTIFY("spotify")
}
