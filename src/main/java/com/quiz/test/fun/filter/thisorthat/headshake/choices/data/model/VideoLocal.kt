/*
 * Records a local file path with a Long date, defaulting to an empty path and zero.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
data class VideoLocal(
    val path: String = "",
    val date: Long = 0
)
