/*
 * Parcelable model of a category: an id, a name and its videos. The defaults allow building one
 * with no arguments.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Category(
  val id: Int = 0,
  val name: String = "",
  val videos: List<Video> = listOf(),
) : Parcelable {
  companion object {
    /**
     * Fixed ids for the known categories, compared with id.
     */
    const val CATEGORY_ID_TRENDING = 0
    const val CATEGORY_ID_TOT = 1
    const val CATEGORY_ID_PERSON_TEST = 3
    const val CATEGORY_ID_GIRL_TEST = 4
  }
}
