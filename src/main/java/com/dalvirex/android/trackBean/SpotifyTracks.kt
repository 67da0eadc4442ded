/*
 * Holds one page of tracks: limit, offset, total, the nullable next value and the item list.
 * writeToParcel writes the four page fields, then the item count, then each SpotifyTrack through
 * that track's own writeToParcel. createFromParcel reads them in the same order and rebuilds every
 * track with SpotifyTrack.CREATOR. For example, two items write the count 2 followed by two full
 * track records.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotifyTracks(
    @SerializedName("limit") val limit: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("next") val next: String?,
    @SerializedName("total") val total: Int,
    @SerializedName("items") var items: List<SpotifyTrack>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(limit)
        out.writeInt(offset)
        out.writeString(next)
        out.writeInt(total)
        // This count tells createFromParcel how many tracks to read; an empty list writes 0 and no
        // track records follow.
        out.writeInt(items.size)
        for (track in items) {
            track.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpotifyTracks> {
        override fun createFromParcel(parcel: Parcel): SpotifyTracks {
            val limit = parcel.readInt()
            val offset = parcel.readInt()
            val next = parcel.readString()
            val total = parcel.readInt()
            val tracksSize = parcel.readInt()
            val tracks = ArrayList<SpotifyTrack>(tracksSize)
            for (i in 0 until tracksSize) {
                // Each track reads its full record, including its nested album and artists, before
                // the next track starts.
                tracks.add(SpotifyTrack.CREATOR.createFromParcel(parcel))
            }
            return SpotifyTracks(limit, offset, next, total, tracks)
        }

        override fun newArray(size: Int): Array<SpotifyTracks?> {
            return arrayOfNulls(size)
        }
    }
}
