/*
 * Runs a knockout "this or that" bracket: battles taken from the supplied quizzes are shown two
 * images at a time, and a swipe tilts the cards. Crossing the swipe threshold and then coming back
 * below it records the chosen side as that battle's winner. setQuizzes loads the first level, and
 * updateCardRotation (exposed through the companion) marks and commits choices. advanceRound steps
 * to the next battle or pairs winners into a new level until one battle remains, then shows the
 * result card. Two tree adapters, filled by setupGraphView with a seven-node placeholder bracket,
 * receive each committed winner at the slot given by NodeRound.NODE_ROUND_DEFAULT, in order.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.filter

import ads.DispatchTask
import app.media.adapters.TypeFilterAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.QuizBaseView
import com.google.android.material.card.MaterialCardView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.NodeRound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Quiz
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.QuizBattle
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import databinding.BattleViewBinding
import decoration.TreeEdgeDecoration
import dev.bandb.graphview.layouts.tree.BuchheimWalkerLayoutManager
import ext.gone
import ext.visible
import graph.Graph
import graph.Node
import helpers.loadImageAd
import helpers.preloadImage
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import treelayout.TreeLayoutConfig
import enums.AnswerState
import model.SelectionState
import enums.Side
import filtertasks.BattleFilterRevealJob

class BattleFilterView(context: Context, attrs: AttributeSet?) : QuizBaseView(context, attrs, 0) {
    /**
     * Inflated with attachToParent true, so the layout is already this view's child once
     * construction ends.
     */
    val binding: BattleViewBinding = BattleViewBinding.inflate(layoutInflater, this, true)
    /**
     * advanceRound finds this battle in quizBattles by equality, so after a choice it must be
     * replaced with the list's updated copy.
     */
    private var currentQuiz: QuizBattle? = null
    private var typeFilter: TypeFilter? = null
    /**
     * Latch that lets one swipe record a choice only once: it becomes SELECT when the threshold is
     * crossed and goes back to UNSELECT when the choice is committed.
     */
    private var selectionState = SelectionState.UNSELECT
    /**
     * Set by setTypeBattle and reused whenever a card is reset to AnswerState.NONE; black is used
     * while it is still null.
     */
    private var strokeColor: Int? = null
    /**
     * Never reset, so each read of defaultGraph uses seven values: the first read labels nodes
     * Default_1 to Default_7, the second Default_8 to Default_14.
     */
    private var defaultIndex = 1
    /**
     * Starts at -1 so that the first committed winner uses entry 0 of
     * NodeRound.NODE_ROUND_DEFAULT.
     */
    private var roundIndex: Int = -1

    override fun setQuizzes(quizzes: List<Quiz>) {
        super.setQuizzes(quizzes)
        // The battles of every quiz are joined in order into one first-level list, and the first
        // of them becomes the current battle.
        val newQuizBattles = quizzes.flatMap { it.quizzesBattle }
        quizBattles = ArrayList(newQuizBattles)
        currentQuiz = quizBattles.firstOrNull()
        setBattleData(currentQuiz)

        // Launched in viewScope, so if the scope is already cancelled the cards are not shown by
        // this job.
        viewScope.launch { delay(100); showCards() }

        // Both images of every battle are loaded ahead of time, so later rounds can display them
        // without waiting.
        quizBattles.forEach {
            context.preloadImage(it.answerLeft, true)
            context.preloadImage(it.answerRight, true)
        }
    }

    /**
     * Holds the current level; it is replaced with a new list on each recorded choice, and cleared
     * and refilled when a level is paired up.
     */
    private var quizBattles: ArrayList<QuizBattle> = arrayListOf()

    /**
     * The left and right halves of the bracket; each is created on first use and given its graph
     * by setupGraphView.
     */
    private val adapterLeft: TypeFilterAdapter by lazy { TypeFilterAdapter() }
    private val adapterRight: TypeFilterAdapter by lazy { TypeFilterAdapter() }

    /**
     * Builds a new graph on every read: node1 is the root, node2 and node4 are its children, and
     * each of those has two leaves, giving seven nodes on three levels. Ids are random UUID hash
     * codes.
     */
    private val defaultGraph: Graph
        get() {
            return Graph().apply {
                val node1 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node2 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node4 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node5 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node6 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node7 = Node(UUID.randomUUID().hashCode(), getIndex())
                val node8 = Node(UUID.randomUUID().hashCode(), getIndex())

                addEdge(node1, node2)
                addEdge(node1, node4)
                addEdge(node2, node5)
                addEdge(node2, node6)
                addEdge(node4, node7)
                addEdge(node4, node8)
            }
        }

    /**
     * Returns the prefix plus the current counter and then increments it, for example Default_1
     * when defaultIndex is 1.
     */
    private fun getIndex(): String = PREFIX_DEFAULT + defaultIndex++

    init {
        // Lets the tilted, shifted cards draw past this view's bounds.
        clipChildren = false
    }

    private fun setBattleData(battle: QuizBattle?) {
        // A null battle leaves both the current battle and the images unchanged.
        battle?.let { setCurrentQuiz(it) }
        battle?.run {
            binding.ivLeft.loadImageAd(answerLeft)
            binding.ivRight.loadImageAd(answerRight)
        }
    }

    private fun setCurrentQuiz(quiz: QuizBattle?) {
        currentQuiz = quiz
    }

    override fun onSwipeAngleChanged(angle: Float?) {
        // View.post queues the task, so it runs later on the UI thread rather than inside the
        // swipe callback.
        post(DispatchTask(11, angle, this))
    }

    override fun startFilter() {
        super.startFilter()
        // Invokes the reveal job inside viewScope, so cancelling the scope also stops it.
        viewScope.launch { BattleFilterRevealJob(this@BattleFilterView)() }
    }

    override fun showCards() {
        // updateCardRotation records choices only while this flag is true; until then, swipes just
        // tilt the cards.
        revealed = true
        binding.run {
            cvResult.gone()
            cvLeft.visible()
            cvRight.visible()
            tvQuestion.visible()
        }
    }


    // Moves to the next battle, or pairs up the winners into a new level once the current one is done
    fun advanceRound() {
        // A current battle missing from the list gives -1, which is below lastIndex for a
        // non-empty list, so the first battle is loaded. This is how a newly paired level starts.
        val index = quizBattles.indexOf(currentQuiz)
        if (index < quizBattles.lastIndex) {
            val nextQuiz = quizBattles[index + 1]
            setCurrentQuiz(nextQuiz)
            setBattleData(currentQuiz)
        } else {
            // A single battle left at the end of a level is the final, and its recorded winner is
            // shown.
            if (quizBattles.size == 1) {
                // Stops updateCardRotation from recording any further choices.
                revealed = false
                // Show result layout
                binding.run {
                    cvResult.visibility = View.VISIBLE
                    cvLeft.visibility = View.GONE
                    cvRight.visibility = View.GONE
                    tvQuestion.visibility = View.GONE
                    // Cancelling the scope's context ends pending jobs, and later launches in
                    // viewScope do not run.
                    viewScope.coroutineContext.cancel()

                    // return@run only leaves this binding block.
                    val finalResult = quizBattles.firstOrNull() ?: return@run
                    cards.ivResult.loadImageAd(finalResult.correctAnswer)
                    ivResult.loadImageAd(finalResult.correctAnswer)
                }
            } else {
                // Create next level quiz battles
                val newQuizBattles = arrayListOf<QuizBattle>()
                // Pairs neighbours: battles 0 and 1 feed new battle 0, and battles 2 and 3 feed
                // new battle 1, each using its winner as one side. With an odd count the last
                // battle has no partner and is dropped, so 5 battles give 2.
                for (i in 0..quizBattles.lastIndex step 2) {
                    if (i + 1 < quizBattles.size) {
                        val leftQuiz = quizBattles[i]
                        val rightQuiz = quizBattles[i + 1]
                        val newQuiz = QuizBattle(
                            id = UUID.randomUUID().toString(),
                            answerLeft = leftQuiz.correctAnswer,
                            answerRight = rightQuiz.correctAnswer,
                        )
                        newQuizBattles.add(newQuiz)
                    }
                }

                // The list is refilled in place. currentQuiz still refers to the finished battle,
                // which is not in the new list, so the recursive call starts the new level at
                // index 0. Four battles therefore become two, then one, then the result.
                quizBattles.clear()
                quizBattles.addAll(newQuizBattles)
                advanceRound()
            }
        }
    }

    fun setCardState(itemView: MaterialCardView, answerState: AnswerState) {
        // NONE restores the stored stroke colour (or black), CORRECT applies the orange highlight,
        // and any other state leaves the stroke unchanged.
        when (answerState) {
            AnswerState.NONE -> {
                itemView.strokeColor = strokeColor ?: Color.BLACK
            }

            AnswerState.CORRECT -> {
                itemView.setStrokeColor(ContextCompat.getColor(context, R.color.orange))
            }

            else -> {}
        }
    }

    /**
     * Applies one battle type to the result icon, the stroke of all three cards, the card
     * background tint and the question text. Types without their own case fall back to a black
     * stroke and the first tint.
     */
    fun setTypeBattle(battleType: TypeFilter) {
        typeFilter = battleType
        binding.run {
            cards.ivResult.setImageResource(
                if (battleType == TypeFilter.BATTLE_2)
                    R.drawable.ic_vs_2_battle
                else
                    R.drawable.ic_vs_mulitple_battle
            )
            val colorStroke = when (battleType) {
                TypeFilter.BATTLE_1 -> Color.BLACK
                TypeFilter.BATTLE_2 -> Color.TRANSPARENT
                TypeFilter.BATTLE_3 -> Color.parseColor("#846AE4")
                TypeFilter.BATTLE_4 -> Color.parseColor("#A200FF")
                TypeFilter.BATTLE_5 -> Color.parseColor("#AB7A8F")
                else -> Color.BLACK
            }

            // Kept so that setCardState can restore this colour after a highlight.
            strokeColor = colorStroke

            arrayOf(cvResult, cvRight, cvLeft).forEach {
                it.strokeColor = colorStroke
            }

            cards.root.backgroundTintList = ColorStateList.valueOf(
                when (battleType) {
                    TypeFilter.BATTLE_1 -> Color.parseColor("#80000000")
                    TypeFilter.BATTLE_2 -> Color.parseColor("#99AF1C6C")
                    TypeFilter.BATTLE_3 -> Color.parseColor("#99816BE3")
                    TypeFilter.BATTLE_4 -> Color.parseColor("#99658BE1")
                    TypeFilter.BATTLE_5 -> Color.parseColor("#66C17988")
                    else -> {
                        Color.parseColor("#80000000")
                    }
                }
            )

            tvQuestion.setText(
                if (battleType == TypeFilter.BATTLE_5) R.string.txt_who_is_better_q_next_level
                else R.string.txt_which_one_is_better_q
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops all jobs launched in viewScope once the view leaves the window.
        viewScope.coroutineContext.cancel()
    }

    /**
     * Lays the recycler out as a tree with spacing of 50 between levels, subtrees and siblings, in
     * the given orientation. Edges are drawn as 5-pixel white strokes with rounded corners, and
     * the adapter gets a fresh placeholder graph.
     */
    private fun setupGraphView(recycler: RecyclerView, adapter: TypeFilterAdapter, orientation: Int) {
        val config = TreeLayoutConfig(TreeLayoutConfig().apply {
            levelSeparation = 50
            subtreeSeparation = 50
            siblingSeparation = 50
            this.orientation = orientation
        })
        recycler.layoutManager = BuchheimWalkerLayoutManager(context, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = 5f
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            pathEffect = CornerPathEffect(10f)
        }
        recycler.addItemDecoration(TreeEdgeDecoration(paint))

        adapter.apply {
            // This is null unless setTypeBattle has already run.
            filterType = typeFilter
            items = defaultGraph
        }

        recycler.adapter = adapter
    }

    /**
     * These entry points let callers outside an instance reach the private setup method, the
     * adapters and the card-rotation extension.
     */
    companion object {
        private const val PREFIX_DEFAULT = "Default_"

        fun setupGraphView(view: BattleFilterView, recycler: RecyclerView, adapter: TypeFilterAdapter, orientation: Int) =
            view.setupGraphView(recycler, adapter, orientation)

        fun adapterLeftOf(view: BattleFilterView) = view.adapterLeft

        fun adapterRightOf(view: BattleFilterView) = view.adapterRight

        fun updateCardRotation(angle: Float?, view: BattleFilterView) = view.binding.updateCardRotation(angle, view)

        // Tilts the swiped card, marks the chosen answer past the threshold and
        // commits it to the bracket once the card returns below the threshold
        private fun BattleViewBinding.updateCardRotation(
            angle: Float?, view: BattleFilterView,
        ) {
            val defaultRotation = 0f
            val defaultTranslationX = 0f
            // Because this is negative, dividing by it flips the sign: an angle of 12 on the left
            // card gives a rotation of -10.
            val maxRotation = -1.2f
            view.apply {
                // A null angle puts both cards back upright and unshifted, and records nothing.
                angle ?: run {
                    cvLeft.apply {
                        rotation = defaultRotation
                        translationX = defaultTranslationX
                    }
                    cvRight.apply {
                        rotation = defaultRotation
                        translationX = defaultTranslationX
                    }
                    return
                }

                // A positive angle tilts the left card, while zero or a negative angle tilts the
                // right one. translationX is the angle converted from dp to whole pixels, negated
                // and divided by 1.2: at density 2, an angle of 12 gives 24 px and -20, and -12
                // gives 20.
                if (angle > 0f) {
                    cvLeft.apply {
                        rotation = angle / maxRotation
                        translationX =
                            -TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, angle, Resources.getSystem().displayMetrics
                            ).toInt().toFloat() / -maxRotation
                    }
                    cvRight.apply {
                        rotation = defaultRotation
                        translationX = defaultTranslationX
                    }
                } else {
                    cvRight.apply {
                        rotation = angle / maxRotation
                        translationX =
                            -TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, angle, Resources.getSystem().displayMetrics
                            ).toInt().toFloat() / -maxRotation
                    }
                    cvLeft.apply {
                        rotation = defaultRotation
                        translationX = defaultTranslationX
                    }
                }

                // Tilting always happens; choices are handled only after showCards has set
                // revealed.
                if (!revealed) return

                val currentQuiz = this.currentQuiz ?: return
                val offset = abs(angle)
                if (offset > changeAngle) {
                    if (selectionState == SelectionState.UNSELECT) {
                        selectionState = SelectionState.SELECT
                        // Past the threshold, a positive angle selects the left answer and a
                        // negative one selects the right.
                        val isLeftSelected = angle > changeAngle
                        val selectedAnswer: String?
                        if (isLeftSelected) {
                            setCardState(cvLeft, AnswerState.CORRECT)
                            setCardState(cvRight, AnswerState.NONE)
                            selectedAnswer = currentQuiz.answerLeft
                        } else {
                            setCardState(cvRight, AnswerState.CORRECT)
                            setCardState(cvLeft, AnswerState.NONE)
                            selectedAnswer = currentQuiz.answerRight
                        }
                        // The choice is stored as the matching battle's correctAnswer in a rebuilt
                        // list of copies, so currentQuiz no longer equals its entry in the list.
                        val newQuizBattles = quizBattles.map {
                            it.copy(
                                correctAnswer =
                                if (it.id == currentQuiz.id) selectedAnswer
                                else it.correctAnswer
                            )
                        }
                        quizBattles = ArrayList(newQuizBattles)
                    }
                } else {
                    // Coming back below the threshold after a selection commits it; dipping under
                    // without a selection does nothing.
                    if (selectionState == SelectionState.SELECT) {
                        selectionState = SelectionState.UNSELECT
                        setCardState(cvRight, AnswerState.NONE)
                        setCardState(cvLeft, AnswerState.NONE)

                        // The current battle is reloaded by id so that advanceRound can find it by
                        // equality. A missing battle or answer gives an empty winner.
                        val newQuiz = quizBattles.firstOrNull { it.id == currentQuiz.id }
                        setCurrentQuiz(newQuiz)
                        val winner = newQuiz?.correctAnswer ?: ""

                        roundIndex++
                        val nextRound = NodeRound.NODE_ROUND_DEFAULT.getOrNull(roundIndex)
                        if (nextRound != null) {
                            // Side.LEFT fills the left tree; every other side fills the right
                            // tree.
                            val nextAdapter = when (nextRound.position) {
                                Side.LEFT -> {
                                    adapterLeft
                                }

                                else -> {
                                    adapterRight
                                }
                            }
                            // Nothing is filled if the adapter has no graph yet. Only the node
                            // equal to the slot's node gets the winner as data, and every node
                            // keeps its id.
                            nextAdapter.items?.run {
                                val targetNode = getNode(nextRound.index)
                                val nodes = nodeList.map {
                                    Node(
                                        id = it.id,
                                        data = when (it) {
                                            targetNode -> winner
                                            else -> it.data
                                        }
                                    )
                                }

                                // Rebuilds the shape of defaultGraph from nodes[0] to nodes[6] in
                                // nodeList order; fewer than seven nodes throws.
                                val newGraph = Graph().apply {
                                    addEdge(nodes[0], nodes[1])
                                    addEdge(nodes[0], nodes[2])
                                    addEdge(nodes[1], nodes[3])
                                    addEdge(nodes[1], nodes[4])
                                    addEdge(nodes[2], nodes[5])
                                    addEdge(nodes[2], nodes[6])
                                }

                                nextAdapter.apply {
                                    filterType = typeFilter
                                    items = newGraph
                                    // Redraws the whole tree with the new graph.
                                    notifyDataSetChanged()
                                }
                            }
                        }

                        // The next battle is loaded only after the bracket has been updated.
                        advanceRound()
                    }
                }
            }
        }
    }
}
