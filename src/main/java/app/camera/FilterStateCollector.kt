/*
 * Reacts to each emitted Filter by loading its image into the filter layout and picking one
 * overlay view inside flFilter. Only that view is made visible; it is stored as the fragment's
 * activeFilter and then given the quizzes. A null filter is ignored. Battle types use
 * battleFilterView. Other types are mapped to a position code and then to a view. Unmatched types,
 * including a null type, fall to filterTestPeople, which also receives the filter and, when
 * present, its quiz result.
 */
package app.camera

import ads.core.Analytics
import androidx.core.view.children
import androidx.core.view.isVisible
import base.QuizBaseView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.CameraFragment

class FilterStateCollector(private val fragment: CameraFragment) : suspend (Filter?) -> Unit {
    override suspend fun invoke(filter: Filter?) {
        if (filter != null) {
            Analytics.loadImage(fragment.binding!!.layoutFilter.ivFilter, filter.imageUrl, null)
            val typeFilter = filter.typeFilter
            val filterView: QuizBaseView
            // The battle check comes first, so a battle type never reaches the position mapping
            // below.
            if (typeFilter != null && typeFilter.isBattleFilter()) {
                val battleFilterView = fragment.binding!!.battleFilterView
                filterView = battleFilterView
                battleFilterView.setTypeBattle(typeFilter)
            } else {
                // The view by type filter, as the enum stands
                val position = when (typeFilter) {
                    TypeFilter.SAY_GOOD_BYE_1, TypeFilter.SAY_GOOD_BYE_2 -> 1
                    TypeFilter.BOY_FRIEND, TypeFilter.FOOTBALL_PLAYER, TypeFilter.TAYLOR_SWIFT_ALBUM, TypeFilter.GET_MARRIED,
                    TypeFilter.UGLY_GIRL, TypeFilter.DATE_PLACE, TypeFilter.GIRL_FRIEND, TypeFilter.BADDIE_VS_CLEAN,
                    TypeFilter.KPOP_BOY_FRIEND, TypeFilter.GOOD_VS_BAD_GIRL, TypeFilter.ROBLOX_GAME -> 3
                    TypeFilter.INSIDE_OUT_CHART -> 14
                    TypeFilter.THREE_KEYWORDS -> 15
                    TypeFilter.INSIDE_OUT, TypeFilter.INSIDE_OUT_RANDOM_1, TypeFilter.INSIDE_OUT_RANDOM_2 -> 16
                    else -> -1
                }
                filterView = when (position) {
                    1, 2 -> fragment.binding!!.filterSayGoodBye
                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        val filterChoosePeople = fragment.binding!!.filterChoosePeople
                        // typeFilter is non-null here because positions 3 to 13 come only from
                        // named enum values.
                        filterChoosePeople.setTextQuestion(typeFilter!!)
                        filterChoosePeople
                    }
                    14 -> fragment.binding!!.insideOutChartFilter
                    15 -> fragment.binding!!.threeKeywordFilter
                    16, 17, 18 -> fragment.binding!!.insideOutRandomFilter
                    else -> {
                        val filterTestPeople = fragment.binding!!.filterTestPeople
                        filterTestPeople.setTypeFilter(filter)
                        if (filter.hasResult()) {
                            // The quiz result is set only when hasResult is true.
                            filterTestPeople.setQuizResult(filter.quizResult!!)
                        }
                        filterTestPeople
                    }
                }
            }
            // Show only the selected filter view
            for (view in fragment.binding!!.flFilter.children) {
                // Views are compared by reference, so the chosen view is shown and every other
                // child of flFilter is hidden.
                view.isVisible = view == filterView
            }
            // activeFilter is read by the frame processor and the record collector, and it is
            // assigned before the quizzes are set.
            fragment.activeFilter = filterView
            filterView.setQuizzes(filter.quizzes)
        }
    }
}
