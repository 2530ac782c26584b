/*
 * Updates the sound bar for each emitted selection. When a sound is present, the close button and
 * divider are shown and its name is displayed. When it is absent, a no-sound label is shown
 * instead. A present sound's url is loaded into the fragment's audio player, while clearing the
 * selection stops playback if audio is playing.
 */
package app.camera

import androidx.core.view.isVisible
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class SoundStateCollector(private val fragment: CameraFragment) : suspend (Sound?) -> Unit {
    override suspend fun invoke(sound: Sound?) {
        val hasSound = sound != null
        fragment.binding!!.layoutSound.ivClose.isVisible = hasSound
        fragment.binding!!.layoutSound.divider.isVisible = hasSound
        val tvSoundName = fragment.binding!!.layoutSound.tvSoundName
        tvSoundName.text = if (hasSound) {
            // hasSound already ensures sound is non-null, so the fallback only covers a missing
            // name.
            sound?.name ?: ""
        } else {
            fragment.getString(R.string.no_sound)
        }
        if (hasSound) {
            fragment.audioPlayerHolder.loadUrl(sound?.url ?: "")
        } else {
            val mediaPlayer = fragment.audioPlayerHolder.player
            // Errors from isPlaying or stop are caught and printed, so clearing the sound does not
            // propagate them.
            try {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
