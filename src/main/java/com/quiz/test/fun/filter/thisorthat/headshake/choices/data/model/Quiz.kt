/*
 * Holds one quiz read from the id, image_url and quizzes_battle JSON keys, with declared defaults
 * of -1, an empty string and an empty list. It is Parcelable: writeToParcel writes the fields in a
 * fixed order, and createFromParcel reads them back in that same order, delegating each battle to
 * QuizBattle's own parcel format.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Quiz(
    @Json(name = "id")
    val id: Int = -1,
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "quizzes_battle")
    val quizzesBattle: List<QuizBattle> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(imageUrl)
        // The count goes first so the reader knows how many QuizBattle records follow; the battles
        // are written one after another with no marker between them.
        dest.writeInt(quizzesBattle.count())
        quizzesBattle.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quiz> = object : Parcelable.Creator<Quiz> {
            override fun createFromParcel(source: Parcel): Quiz {
                val id = source.readInt()
                // The !! holds because imageUrl is non-null and is always written as a string.
                val imageUrl = source.readString()!!
                // The battle list is written as its size followed by each item.
                val size = source.readInt()
                val quizzesBattle = ArrayList<QuizBattle>(size)
                repeat(size) {
                    quizzesBattle.add(QuizBattle.CREATOR.createFromParcel(source))
                }
                return Quiz(id, imageUrl, quizzesBattle)
            }

            override fun newArray(size: Int): Array<Quiz?> = arrayOfNulls(size)
        }
    }
}
