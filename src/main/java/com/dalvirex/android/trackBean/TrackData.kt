package com.dalvirex.android.trackBean

/** One track of a [Result] answer; nothing reads its fields. */
class TrackData
