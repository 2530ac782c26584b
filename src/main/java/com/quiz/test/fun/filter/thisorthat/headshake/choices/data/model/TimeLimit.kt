/*
 * Three selectable time limits, each pairing a string resource for its label with a length in
 * milliseconds, for example 2 * 60 * 1000 = 120000 for _2M.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R

@Keep
enum class TimeLimit(val displayText: Int, val duration: Long) {
    _1M(R.string.default_1min, 60L * 1000L),
    _2M(R.string.default_2min, 2 * 60L * 1000L),
    _3M(R.string.default_3min, 3 * 60L * 1000L)
}
