/*
 * Maps recording states onto the record UI. An error shows a toast. Idle restores the record
 * layout and flip button, hides the timer and shows the record icon. Started loads the selected
 * sound, switches to recording controls and hides the flip button, limit list, sound bar, filter
 * bar and toolbar. It then starts a countdown timer that reports ticks and finish to the fragment,
 * and starts the active filter. Any other state changes nothing.
 */
package app.camera

import ads.core.FragmentExtensions
import androidx.core.view.isVisible
import app.media.RecordCountDownTimer
import app.media.RecordingTimer
import app.record.RecordError
import app.record.RecordIdle
import app.record.RecordStarted
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoRecordState
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class VideoRecordStateCollector(private val fragment: CameraFragment) : suspend (VideoRecordState) -> Unit {
    override suspend fun invoke(state: VideoRecordState) {
        // RecordError is matched by type, while RecordIdle and RecordStarted are compared by
        // equality.
        if (state is RecordError) {
            FragmentExtensions.showToast(fragment, R.string.record_error)
        } else if (state == RecordIdle) {
            fragment.binding!!.layoutRecord.root.isVisible = true
            fragment.binding!!.layoutRecord.ivFlip.isVisible = true
            fragment.binding!!.layoutRecord.tvTimer.isVisible = false
            fragment.binding!!.layoutRecord.ivRecord.setImageResource(R.drawable.ic_record_video)
        } else if (state == RecordStarted) {
            // The sound selected at this moment is loaded again; when none is selected, no audio
            // is loaded.
            val sound = fragment.filterViewModel.soundSelection.value
            if (sound != null) {
                fragment.audioPlayerHolder.loadUrl(sound.url)
            }
            fragment.binding!!.layoutRecord.ivFlip.isVisible = false
            fragment.binding!!.layoutRecord.rcvLimitTime.isVisible = false
            fragment.binding!!.layoutRecord.tvTimer.isVisible = true
            fragment.binding!!.layoutRecord.ivRecord.setImageResource(R.drawable.ic_pause_record)
            fragment.binding!!.layoutSound.root.isVisible = false
            fragment.binding!!.layoutFilter.root.isVisible = false
            fragment.binding!!.toolbar.isVisible = false
            // The timer runs for RecordingTimer.maximumTimeLimit and is stored in RecordingTimer.countDownTimer,
            // replacing any earlier reference.
            val timer = RecordCountDownTimer(fragment::onTickTimer, fragment::onFinishTimer, RecordingTimer.maximumTimeLimit)
            RecordingTimer.countDownTimer = timer
            timer.start()
            // activeFilter may be null, in which case only the timer runs.
            fragment.activeFilter?.start()
        }
    }
}
