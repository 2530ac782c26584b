/*
 * Parcelable pairing of an optional Video and an optional native ad key, both null by default;
 * isVideoNotNull checks only the video side.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoAds(
    val video: Video? = null,
    val nativeKey: String? = null
) : Parcelable {
    fun isVideoNotNull() = video != null
}
