/*
 * Holds one sound entry that Moshi fills from JSON keys such as sound_url, and lets it travel
 * through an Android Parcel. writeToParcel writes the five fields in a fixed order, and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.parcel.ParcelableFactory

import com.squareup.moshi.Json

@Keep
data class Sound(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "sound_url") val url: String = "",
    @Json(name = "credit") val credit: String = "",
    @Json(name = "duration") val duration: Long = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(credit)
        parcel.writeLong(duration)
    }

    /**
     * A null string read back becomes an empty string, which matches the field defaults.
     */
    companion object CREATOR : Parcelable.Creator<Sound> by ParcelableFactory({
        Sound(
            id = it.readString() ?: "",
            name = it.readString() ?: "",
            url = it.readString() ?: "",
            credit = it.readString() ?: "",
            duration = it.readLong(),
        )
    }
    )
}
