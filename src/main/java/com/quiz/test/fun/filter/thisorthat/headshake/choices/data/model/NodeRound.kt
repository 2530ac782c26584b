/*
 * Pairs an index with a Side and supplies a fixed default list of fourteen such pairs.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model

import androidx.annotation.Keep
import enums.Side

@Keep
data class NodeRound(
    val index: Int,
    val position: Side
) {
    companion object {
        /**
         * The order is indices 3 to 6 on the left, then 3 to 6 on the right, then 1 and 2 on each
         * side, then 0 on each side, so each index from 0 to 6 appears once per side.
         */
        @JvmField
        val NODE_ROUND_DEFAULT = listOf(
            NodeRound(3, Side.LEFT),
            NodeRound(4, Side.LEFT),
            NodeRound(5, Side.LEFT),
            NodeRound(6, Side.LEFT),
            NodeRound(3, Side.RIGHT),
            NodeRound(4, Side.RIGHT),
            NodeRound(5, Side.RIGHT),
            NodeRound(6, Side.RIGHT),
            NodeRound(1, Side.LEFT),
            NodeRound(2, Side.LEFT),
            NodeRound(1, Side.RIGHT),
            NodeRound(2, Side.RIGHT),
            NodeRound(0, Side.LEFT),
            NodeRound(0, Side.RIGHT)
        )
    }
}
