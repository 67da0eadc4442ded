/*
 * Holds one podcast episode and its parent show. isChecked is the only mutable field and defaults
 * to false; because it is a constructor property, toggling it changes equals and hashCode.
 */
package com.dalvirex.android.trackBean

data class SpotifyEpisode(val id: String,
                          val name: String,
                          val uri: String,
                          val description: String,
                          val durationMs: Long,
                          val explicit: Boolean,
                          val image: String,
                          val isPlayable: Boolean,
                          val release_date: String,
                          val show:SpotifyShow,
                          val audioPreviewUrl:String?,
                          var isChecked: Boolean = false)
