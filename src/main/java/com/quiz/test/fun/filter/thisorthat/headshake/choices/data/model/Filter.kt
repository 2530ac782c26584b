package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import R9.j_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Filter(
  val id: String = "",
  val name: String = "",
  @j_2(name = "image_url") val imageUrl: String = "",
  @j_2(name = "quizzes") val quizzes: List<Quiz> = listOf(),
  @j_2(name = "quiz_result") val quizResult: QuizResult? = null,
  val typeFilter: TypeFilter? = null,
  val selected: Boolean = false
) : Parcelable {
  /**
   * False for a default-built Filter, since quizResult defaults to null.
   */
  fun hasResult(): Boolean = quizResult != null
  companion object {
    /**
     * A default-built Filter has id "", not this value.
     */
    const val FILTER_DEFAULT_ID = "say_goodbye_1"
  }
}
