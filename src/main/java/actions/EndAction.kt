package actions

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.ChoosePeopleFilter
import filtertasks.ChoosePeopleFilterUpdateJob
import kotlinx.coroutines.launch

/** What runs when a game animation ends; kind 11: ChoosePeople's next round after a pick. */
class EndAction(private val kind: Int, private val target: Any?, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            11 -> {
                val filter = target as ChoosePeopleFilter
                filter.viewScope.launch { ChoosePeopleFilterUpdateJob(filter, flag)() }
            }
        }
    }
}
