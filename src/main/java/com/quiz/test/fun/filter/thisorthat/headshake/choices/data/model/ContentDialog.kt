/*
 * Parcelable dialog content that stores resource ids; either button may be null.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContentDialog(
  val title: Int = 0,
  val description: Int = 0,
  val negativeButton: Int? = null,
  val positiveButton: Int? = null,
) : Parcelable
