/*
 * Holds an album name and release date mapped from JSON keys, and lets them travel in a Parcel
 * through the CREATOR factory.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SpotifyAlbum(
    @field:SerializedName("name") var name: String?,
    @field:SerializedName("release_date") var releaseDate: String?
) : Parcelable {

    /**
     * Writes name then releaseDate; createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(releaseDate)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SpotifyAlbum> {
        override fun createFromParcel(parcel: Parcel): SpotifyAlbum =
            SpotifyAlbum(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SpotifyAlbum?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SpotifyAlbum> = Creator()
    }
}
