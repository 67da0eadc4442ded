package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A finished download, one row of download_records. The constructor order is the column order the
 * DAO reads; the getters below are the names the library and player read the same columns under.
 */
@Entity(tableName = "download_records")
data class AudioItem(
    @PrimaryKey val filePath: String,
    val treePath: String?,
    val id: String,
    val name: String,
    val duration: Long,
    val formate: String,
    val fileSize: Long,
    val uri: String,
    val album: String,
    val artists: String,
    val image: String,
    val timestamp: Long
) {
    val title: String get() = name
    val fileName: String get() = name
    val artist: String get() = artists
    val description: String get() = formate
    val durationMs: Long get() = duration
    val sizeBytes: Long get() = fileSize
    val coverUrl: String get() = image
}
