package app.core

/** Lossy bitrate choice (prefs "outputQualityKB"), as ffmpeg's -b:a value. */
enum class OutputQuality(val bitrate: String) {
    Kbps128("128k"),
    Kbps192("192k"),
    Kbps256("256k"),
    Kbps320("320k")
}
