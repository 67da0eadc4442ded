package com.dalvirex.android.trackBean

import json.JsonKey

/**
 * Every field is non-null, and each JsonKey string must match the payload key exactly.
 */
data class LineParseTrack(
    @field:JsonKey("thumbnail")
    val thumbnail: String,

    @field:JsonKey("title")
    val title: String,

    @field:JsonKey("trackId")
    val trackId: String,

    @field:JsonKey("artist")
    val artist: String,

    @field:JsonKey("album")
    val album: String,

    @field:JsonKey("duration")
    val duration: Int,

    @field:JsonKey("playlistName")
    val playlistName: String,

    @field:JsonKey("playlist")
    val playlist: String,

    @field:JsonKey("albumCover")
    val albumCover: String
)
