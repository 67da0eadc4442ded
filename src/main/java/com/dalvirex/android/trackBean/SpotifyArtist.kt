/*
 * Carries one artist name that Gson reads from the "name" key and that passes between Android
 * components as a Parcelable of one nullable string.
 */
package com.dalvirex.android.trackBean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpotifyArtist(
    @SerializedName("name") val name: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SpotifyArtist> {
        /**
         * Reads back the single string writeToParcel wrote, so a null name stays null.
         */
        override fun createFromParcel(parcel: Parcel): SpotifyArtist = SpotifyArtist(parcel.readString())

        override fun newArray(size: Int): Array<SpotifyArtist?> = arrayOfNulls(size)
    }
}
