/*
 * Holds a podcast show with its publisher, images and episode count.
 */
package com.dalvirex.android.trackBean

data class SpotifyShow(val id: String, val name: String,val publisher:String,val description:String,val images:List<SpotifyImage>,val totalEpisodes: Int)
