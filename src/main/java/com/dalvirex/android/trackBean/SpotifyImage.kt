/*
 * Holds an image URL with its pixel width and height.
 */
package com.dalvirex.android.trackBean

data class SpotifyImage(val url: String, val width: Int, val height: Int)
