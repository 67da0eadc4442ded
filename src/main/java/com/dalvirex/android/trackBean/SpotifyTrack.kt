/*
 * Holds one track record whose fields Gson maps by their serialized names, and moves it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order and hands
 * the album and each artist to their own writeToParcel, so all of them go into the same parcel.
 * CREATOR.createFromParcel must read them back in exactly that order. Any field added or moved has
 * to change both methods the same way.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotifyTrack(
    @SerializedName("id") val id: String,
    @SerializedName("playlist") val playlist: String,
    @SerializedName("name") val name: String,
    @SerializedName("uri") val uri: String,
    @SerializedName("album") val album: SpotifyAlbum,
    @SerializedName("artists") val artists: List<SpotifyArtist>,
    @SerializedName("durationMs") val durationMs: Long,
    @SerializedName("type") val type: String,
    @SerializedName("image") val image: String,
    @SerializedName("playable") val playable: Boolean,
    @SerializedName("isVideo") val isVideo: Boolean,
    @SerializedName("year") val year: String?,
    @SerializedName("disc") val disc: String?,
    @SerializedName("track") val track: String?,
    @SerializedName("isChecked") var isChecked: Boolean,
) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(playlist)
        out.writeString(name)
        out.writeString(uri)
        // The album's fields go inline at this point, so SpotifyAlbum.CREATOR must read back
        // exactly what this call writes.
        album.writeToParcel(out, flags)
        // The count goes first so the reader knows how many artist records follow; an empty list
        // writes just 0.
        out.writeInt(artists.size)
        for (artist in artists) {
            artist.writeToParcel(out, flags)
        }
        out.writeLong(durationMs)
        out.writeString(type)
        out.writeString(image)
        // Booleans are stored as ints, 1 for true and 0 for false.
        out.writeInt(if (playable) 1 else 0)
        out.writeInt(if (isVideo) 1 else 0)
        // These three nullable strings may be written as null and come back as null.
        out.writeString(year)
        out.writeString(disc)
        out.writeString(track)
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SpotifyTrack> {
        override fun createFromParcel(parcel: Parcel): SpotifyTrack {
            // The `!!` throws if a null is read here, which can only happen when the read order no
            // longer matches writeToParcel.
            val id = parcel.readString()!!
            val playlist = parcel.readString()!!
            val name = parcel.readString()!!
            val uri = parcel.readString()!!
            val album = SpotifyAlbum.CREATOR.createFromParcel(parcel)
            val artistsSize = parcel.readInt()
            // Sizing the list to the written count avoids regrowing it while the artists are
            // added.
            val artists = ArrayList<SpotifyArtist>(artistsSize)
            for (i in 0 until artistsSize) {
                artists.add(SpotifyArtist.CREATOR.createFromParcel(parcel))
            }
            val durationMs = parcel.readLong()
            val type = parcel.readString()!!
            val image = parcel.readString()!!
            // Any nonzero int reads as true, which matches the 1 that writeToParcel writes for
            // true.
            val playable = parcel.readInt() != 0
            val isVideo = parcel.readInt() != 0
            val year = parcel.readString()
            val disc = parcel.readString()
            val track = parcel.readString()
            val isChecked = parcel.readInt() != 0
            return SpotifyTrack(
                id,
                playlist,
                name,
                uri,
                album,
                artists,
                durationMs,
                type,
                image,
                playable,
                isVideo,
                year,
                disc,
                track,
                isChecked
            )
        }

        override fun newArray(size: Int): Array<SpotifyTrack?> {
            return arrayOfNulls(size)
        }
    }
}
