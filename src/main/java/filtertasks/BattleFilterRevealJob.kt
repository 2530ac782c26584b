/*
 * Builds the two tree layouts of a battle view from a coroutine, giving each side its own adapter
 * and mirrored orientation so the left and right trees face each other.
 */
package filtertasks

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter.BattleFilterView
import kotlinx.coroutines.delay
import treelayout.TreeLayoutConfig

class BattleFilterRevealJob(private val view: BattleFilterView) {
    suspend operator fun invoke() {
        // Waits 500 ms, then sets up both sides, each with its root towards the middle.
        delay(500L)
        BattleFilterView.setupGraphView(
            view,
            view.binding.layoutBattle.rcvBattleLeft,
            BattleFilterView.adapterLeftOf(view),
            TreeLayoutConfig.ORIENTATION_RIGHT_LEFT
        )
        BattleFilterView.setupGraphView(
            view,
            view.binding.layoutBattle.rcvBattleRight,
            BattleFilterView.adapterRightOf(view),
            TreeLayoutConfig.ORIENTATION_LEFT_RIGHT
        )
    }
}
