/*
 * Enumerates three guideline entries and makes them Parcelable by writing only the constant's
 * name, which CREATOR turns back into the constant through enumValueOf when reading.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

// Each entry holds a drawable resource id and a string resource id.
@Keep
enum class GuidelineItem(
    val image: Int, val description: Int
) : Parcelable {
    GUIDELINE_1(
        R.drawable.img_guideline_1,
        R.string.guideline_1
    ),
    GUIDELINE_2(
        R.drawable.img_guideline_2,
        R.string.guideline_2
    ),
    GUIDELINE_3(
        R.drawable.img_guideline_3,
        R.string.guideline_3
    );

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Only the name goes into the parcel, so a parcel holding a name that no constant has
        // makes enumValueOf throw IllegalArgumentException on read.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuidelineItem> = object : Parcelable.Creator<GuidelineItem> {
            override fun createFromParcel(source: Parcel): GuidelineItem =
                enumValueOf<GuidelineItem>(source.readString()!!)

            override fun newArray(size: Int): Array<GuidelineItem?> = arrayOfNulls(size)
        }
    }
}
