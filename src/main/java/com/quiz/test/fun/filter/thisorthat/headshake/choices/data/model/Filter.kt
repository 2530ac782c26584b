/*
 * Parcelable filter that Moshi reads from JSON; snake_case keys are mapped to camelCase fields.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import com.squareup.moshi.Json
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Filter(
  val id: String = "",
  val name: String = "",
  @Json(name = "image_url") val imageUrl: String = "",
  @Json(name = "quizzes") val quizzes: List<Quiz> = listOf(),
  @Json(name = "quiz_result") val quizResult: QuizResult? = null,
  val typeFilter: TypeFilter? = null,
  val selected: Boolean = false
) : Parcelable {
  /**
   * A filter has a result only when quizResult is set.
   */
  fun hasResult(): Boolean = quizResult != null
  companion object {
    /**
     * Id of the filter to use when none is chosen.
     */
    const val FILTER_DEFAULT_ID = "say_goodbye_1"
  }
}
