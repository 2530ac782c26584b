/*
 * Pairs a countdown option with its selection state.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
data class CountdownSelector(
  val countDownItem: CountdownItem, val isSelected: Boolean = false
)
