package com.dalvirex.android.trackBean

import com.google.gson.annotations.SerializedName

/**
 * JSON names come from SerializedName, so renaming tracks keeps the mapping.
 */
data class LineParseResponse(
    @field:SerializedName("tracks")
    val tracks: List<LineParseTrack>
)
