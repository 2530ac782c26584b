package filtertasks

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import kotlinx.coroutines.delay

class BattleFilterRevealJob(private val view: BattleFilterView) {
    suspend operator fun invoke() {
        // Waits 500 ms, then sets up both sides, passing 4 for the left list and 3 for the right.
        delay(500L)
        BattleFilterView.setupGraphView(
            view,
            view.binding.layoutBattle.rcvBattleLeft,
            BattleFilterView.adapterLeftOf(view),
            4
        )
        BattleFilterView.setupGraphView(
            view,
            view.binding.layoutBattle.rcvBattleRight,
            BattleFilterView.adapterRightOf(view),
            3
        )
    }
}
