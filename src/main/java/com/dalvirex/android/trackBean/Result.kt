/*
 * Carries a nullable track list and a nullable total track count.
 */
package com.dalvirex.android.trackBean

data class Result(
    val tracks: List<TrackData>?,
    val trackTotalCount: Int?,
)
