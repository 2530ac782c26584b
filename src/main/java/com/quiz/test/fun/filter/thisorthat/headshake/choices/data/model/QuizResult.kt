/*
 * Holds four image URLs read from the image_condition_1 to image_condition_4 JSON keys, each
 * defaulting to an empty string, and parcels them as four strings in field order.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class QuizResult(
    @Json(name = "image_condition_1")
    val imageUrlCondition1: String = "",
    @Json(name = "image_condition_2")
    val imageUrlCondition2: String = "",
    @Json(name = "image_condition_3")
    val imageUrlCondition3: String = "",
    @Json(name = "image_condition_4")
    val imageUrlCondition4: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order is the contract with createFromParcel, which passes its four reads to
        // the constructor by position.
        dest.writeString(imageUrlCondition1)
        dest.writeString(imageUrlCondition2)
        dest.writeString(imageUrlCondition3)
        dest.writeString(imageUrlCondition4)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizResult> = object : Parcelable.Creator<QuizResult> {
            // Each !! relies on the writer having stored non-null strings; a null entry in the
            // parcel throws NullPointerException here.
            override fun createFromParcel(source: Parcel): QuizResult = QuizResult(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<QuizResult?> = arrayOfNulls(size)
        }
    }
}
