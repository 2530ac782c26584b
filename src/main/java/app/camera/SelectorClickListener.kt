/*
 * Handles picks from the countdown list (index 0) and the time limit list (any other index). Each
 * branch casts the item, turns its string resource into text for an analytics event, and then
 * passes the chosen value to the fragment.
 */
package app.camera

import ads.core.Analytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class SelectorClickListener(private val fragment: CameraFragment, private val index: Int) : CameraSelectionHandler() {
    override fun invoke(item: Any?) {
        when (index) {
            0 -> {
                // The cast throws if the item is not a CountdownSelector, so the adapter's index
                // must match its list type.
                val selector = item as CountdownSelector
                // displayTime is a string resource id, and the resolved localized text is what
                // gets logged.
                val string = fragment.getString(selector.countDownItem.displayTime)
                Analytics.logEvent(
                    fragment,
                    "click_choose_other_countdown",
                    mapOf(Pair("countdown_timelength", string))
                )
                fragment.selectCountdownItem(selector.countDownItem)
            }
            else -> {
                // The same rule applies here: the item must be a TimeLimitSelector, and its
                // displayText resource is resolved before logging.
                val selector = item as TimeLimitSelector
                val string = fragment.getString(selector.timeLimit.displayText)
                Analytics.logEvent(
                    fragment,
                    "click_change_time_record",
                    mapOf(Pair("time_length", string))
                )
                fragment.selectTimeLimit(selector.timeLimit)
            }
        }
    }
}
