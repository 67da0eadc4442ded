package com.dalvirex.android.trackBean

import json.JsonKey

/**
 * JSON names come from JsonKey, so renaming tracks keeps the mapping.
 */
data class LineParseResponse(
    @field:JsonKey("tracks")
    val tracks: List<LineParseTrack>
)
