/*
 * Holds one question with its left and right answers and its correct answer, all read from JSON
 * keys. stateOfAnswer grades an answer against correctAnswer, and the class is parcelled as five
 * strings in declaration order.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import enums.AnswerState

@Keep
data class QuizBattle(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "question")
    val question: String = "",
    @Json(name = "answer_left")
    val answerLeft: String = "",
    @Json(name = "answer_right")
    val answerRight: String = "",
    @Json(name = "correct_answer")
    val correctAnswer: String = ""
) : Parcelable {
    /**
     * Grading is exact string equality, so differences in case or spacing count as wrong; for
     * example, "Cat" checked against "cat" gives INCORRECT.
     */
    fun stateOfAnswer(answer: String) = when  {
        answer == correctAnswer -> AnswerState.CORRECT
        else -> AnswerState.INCORRECT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(question)
            writeString(answerLeft)
            writeString(answerRight)
            writeString(correctAnswer)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizBattle> = object : Parcelable.Creator<QuizBattle> {
            // The five reads are passed by position in the same order writeToParcel wrote them, so
            // changing the order on either side silently swaps fields.
            override fun createFromParcel(source: Parcel): QuizBattle = QuizBattle(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<QuizBattle?> = arrayOfNulls(size)
        }
    }
}
