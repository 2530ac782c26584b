package app.camera

import ads.core.Analytics
import com.quiz.test.`2`.CountdownSelector
import com.quiz.test.`2`.TimeLimitSelector
import com.quiz.test.`3`.CameraFragment

/**
 * Index 0 handles countdown picks and any other index handles time-limit picks. The item must be
 * the matching selector type, or the cast throws ClassCastException.
 */
class SelectorClickListener(private val fragment: CameraFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (index) {
            0 -> {
                val selector = item as CountdownSelector
                // The resource is resolved so the event carries display text, not a resource id.
                val string = fragment.getString(selector.countDownItem.displayTime)
                Analytics.logEvent(
                    fragment,
                    "click_choose_other_countdown",
                    Ea.y_2.H(arrayOf(Pair("countdown_timelength", string)))
                )
                fragment.setCountdown(selector.countDownItem)
            }
            else -> {
                val selector = item as TimeLimitSelector
                val string = fragment.getString(selector.timeLimit.displayText)
                Analytics.logEvent(
                    fragment,
                    "click_change_time_record",
                    Ea.y_2.H(arrayOf(Pair("time_length", string)))
                )
                fragment.setTimeLimit(selector.timeLimit)
            }
        }
    }
}
