/*
 * Wraps an optional Sound with list-row flags for selection and playback so the pair can be passed
 * through a Parcel. writeToParcel stores each boolean as the int 1 or 0 and writes a presence
 * marker before the nullable sound's own fields. CREATOR reads the same sequence back in the same
 * order.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.parcel.ParcelableFactory

@Keep
data class SoundPresentationModel(
    val isNoneSong: Boolean = false,
    val sound: Sound?,
    val selected: Boolean = false,
    val playing: Boolean = false,
    val playingProgress: Long = 0
) : Parcelable {

    companion object {
        const val SONG_ID_DEFAULT = ""

        @JvmField
        val CREATOR: Parcelable.Creator<SoundPresentationModel> = ParcelableFactory(
            {
                SoundPresentationModel(
                    isNoneSong = it.readInt() == 1,
                    sound = if (it.readInt() == 0) null else Sound.CREATOR.createFromParcel(it),
                    selected = it.readInt() == 1,
                    playing = it.readInt() == 1,
                    playingProgress = it.readLong()
                )
            }
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (isNoneSong) 1 else 0)
            // A lone 0 marks a missing sound, while 1 means the Sound's five fields follow;
            // CREATOR reads those fields only after it sees a nonzero marker.
            if (sound == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sound.writeToParcel(this, flags)
            }
            writeInt(if (selected) 1 else 0)
            writeInt(if (playing) 1 else 0)
            writeLong(playingProgress)
        }
    }
}
