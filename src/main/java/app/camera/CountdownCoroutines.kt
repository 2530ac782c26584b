package app.camera

import android.view.View
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The countdown before recording: shows item.duration..1 in tvCountdown a second each, hides it,
 * gives the record button back and runs [then] (start recording).
 */
@Suppress("FunctionName")
fun CountdownCoroutine(item: CountdownItem, fragment: CameraFragment, then: Runnable): suspend CoroutineScope.() -> Unit = {
    for (second in item.duration downTo 1) {
        fragment.binding.tvCountdown.text = second.toString()
        delay(1000L)
    }
    fragment.binding.tvCountdown.visibility = View.GONE
    fragment.binding.layoutRecord.buttonRecordVideo.isEnabled = true
    then.run()
}

/** Shows the chosen countdown's icon on the countdown button. */
@Suppress("FunctionName")
fun CountdownImageCoroutine(fragment: CameraFragment, item: CountdownItem): suspend CoroutineScope.() -> Unit = {
    fragment.binding.layoutCountdown.imageButtonCountdown.setImageResource(item.imageCountdown)
}
