// Placeholder (see placeholders/README.md) for Provider, written in issue 3. AppInfo reads `id`.
package app.core

enum class Provider(val id: String) {
    LINE("line"),
    SPOTIFY("spotify");

    val key: String get() = id
}
