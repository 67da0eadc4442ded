package com.dalvirex.android.trackBean

import com.google.gson.annotations.SerializedName

/**
 * Every field is non-null, and each SerializedName string must match the payload key exactly.
 */
data class LineParseTrack(
    @field:SerializedName("thumbnail")
    val thumbnail: String,

    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("trackId")
    val trackId: String,

    @field:SerializedName("artist")
    val artist: String,

    @field:SerializedName("album")
    val album: String,

    @field:SerializedName("duration")
    val duration: Int,

    @field:SerializedName("playlistName")
    val playlistName: String,

    @field:SerializedName("playlist")
    val playlist: String,

    @field:SerializedName("albumCover")
    val albumCover: String
)
