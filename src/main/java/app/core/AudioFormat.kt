package app.core

/** Output format of a conversion (prefs "saveFormat"), with its file extension and media type. */
enum class AudioFormat(val extension: String, val mime: String) {
    ORIGINAL("m4a", "audio/mp4"),
    MP3("mp3", "audio/mpeg"),
    AAC("m4a", "audio/mp4"),
    FLAC("flac", "audio/flac"),
    WAV("wav", "audio/wav")
}
