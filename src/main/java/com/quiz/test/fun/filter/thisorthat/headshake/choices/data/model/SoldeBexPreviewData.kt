/*
 * Immutable snapshot of one song's preview playback state; progress may be null and loading
 * defaults to off.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep

@Keep
data class SoldeBexPreviewData(
    val songId: String,
    val isPlaying: Boolean,
    val progress: Long?,
    val isLoading: Boolean = false
)
