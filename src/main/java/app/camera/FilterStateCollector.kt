package app.camera

import ads.core.Analytics
import androidx.core.view.children
import androidx.core.view.isVisible
import app.widget.BaseFilterView
import com.quiz.test.`2`.Filter
import com.quiz.test.`3`.CameraFragment

class FilterStateCollector(private val fragment: CameraFragment) : suspend (Filter?) -> Unit {
    /**
     * A null filter leaves the visible view and activeFilter unchanged.
     */
    override suspend fun invoke(filter: Filter?) {
        if (filter != null) {
            Analytics.loadImage(fragment.binding!!.layoutFilter.ivFilter, filter.imageUrl, null)
            val typeFilter = filter.typeFilter
            val filterView: BaseFilterView
            // Battle filters are checked first and take precedence over the position table.
            if (typeFilter != null && typeFilter.isBattleFilter()) {
                val battleFilterView = fragment.binding!!.battleFilterView
                filterView = battleFilterView
                battleFilterView.setTypeBattle(filter.typeFilter)
            } else {
                val typeFilter1 = filter.typeFilter
                // Switch over the type filter's position in the generated mapping table
                val position = if (typeFilter1 == null) -1
                else TypeFilterSwitchMap.`$SwitchMap$com$quiz$test$fun$filter$thisorthat$headshake$choices$data$model$TypeFilter`[typeFilter1.ordinal]
                filterView = when (position) {
                    1, 2 -> fragment.binding!!.filterSayGoodBye
                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                        val filterChoosePeople = fragment.binding!!.filterChoosePeople
                        filterChoosePeople.setTextQuestion(filter.typeFilter)
                        filterChoosePeople
                    }
                    14 -> fragment.binding!!.insideOutChartFilter
                    15 -> fragment.binding!!.threeKeywordFilter
                    16, 17, 18 -> fragment.binding!!.insideOutRandomFilter
                    else -> {
                        val filterTestPeople = fragment.binding!!.filterTestPeople
                        filterTestPeople.setTypeFilter(filter)
                        if (filter.hasResult()) {
                            // hasResult is checked first because quizResult is asserted non-null.
                            filterTestPeople.setQuizResult(filter.quizResult!!)
                        }
                        filterTestPeople
                    }
                }
            }
            // Show only the selected filter view
            for (view in fragment.binding!!.flFilter.children) {
                // Every other child is hidden, so only the chosen filter view shows.
                view.isVisible = view == filterView
            }
            // activeFilter is the view that CameraFrameProcessor sends angles to and that
            // recording starts.
            fragment.activeFilter = filterView
            filterView.setQuizzes(filter.quizzes)
        }
    }
}
