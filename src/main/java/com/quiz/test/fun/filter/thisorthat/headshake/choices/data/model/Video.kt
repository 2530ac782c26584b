/*
 * Holds one video entry whose fields Moshi maps from snake_case JSON keys, every field defaulting
 * to an empty string, and it is Parcelable for Android bundles.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import com.squareup.moshi.Json as JsonName

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Video(
    @JsonName(name = "id")
    val id: String = "",

    @JsonName(name = "url_video")
    val videoUrl: String = "",

    @JsonName(name = "url_thumb")
    val thumbnailUrl: String = "",

    @JsonName(name = "caption")
    val caption: String= "",

    @JsonName(name = "credit")
    val credit: String = "",

    @JsonName(name = "hashtag")
    val hashtag: String = "",

    @JsonName(name = "heart")
    val heart: String = "",

    @JsonName(name = "sound_id")
    val soundId: String = "",

    @JsonName(name = "filter_id")
    val filterId: String = ""

) : Parcelable {

    /**
     * The property keeps the relative path as stored; this method prepends a fixed remote base to
     * build the full address.
     */
    fun videoUrl(): String = "https://raw.githubusercontent.com/example-org/example-data/this_or_that/" + videoUrl

    // File name of the video, without directories and extension
    val videoIdName:String get() {
        val filename = videoUrl.substringAfterLast("/")
        // For "clips/cat.v2.mp4" this gives "cat.v2"; only the last dot splits, and a dotless name
        // is returned whole.
        return filename.substringBeforeLast(".", filename)
    }
}
