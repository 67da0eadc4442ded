/*
 * Describes a playlist that Gson fills from JSON and that Android can pass as a Parcel.
 * writeToParcel writes the seven strings in declaration order and then the tracks, and
 * createFromParcel reads them back in that same order.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the class, and field: puts each SerializedName on
 * the backing field, where Gson reads it.
 */
@Keep
data class SpotifyPlaylist(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("image") val image: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("description") val description: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("uri") val uri: String,
    @field:SerializedName("releaseDate") val releaseDate: String,
    @field:SerializedName("tracks") val tracks: SpotifyTracks
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(uri)
        parcel.writeString(releaseDate)
        // The tracks are written last, so they are read only after all seven strings.
        tracks.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SpotifyPlaylist> {
        /**
         * Each !! throws on a null string, but writeToParcel writes only non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): SpotifyPlaylist {
            return SpotifyPlaylist(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                SpotifyTracks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SpotifyPlaylist?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, the form Android looks up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyPlaylist> = Creator()
    }
}
