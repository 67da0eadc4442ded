/*
 * Wraps an optional Result; callers must null-check result before reading its tracks.
 */
package com.dalvirex.android.trackBean

data class Response(
    val result: Result?
)
