/*
 * Function object that returns an artist's name for use as a selector.
 */
package app.download2

import com.dalvirex.android.trackBean.SpotifyArtist

object ArtistNameSelector : (SpotifyArtist) -> Any? {
    override fun invoke(artist: SpotifyArtist): Any? {
        return artist.name
    }
}
