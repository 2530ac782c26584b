/*
 * Pairs a TimeLimit with whether it is currently chosen, which is false by default.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
data class TimeLimitSelector(val timeLimit: TimeLimit, val selected: Boolean = false)
