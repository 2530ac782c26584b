package app.media.selection

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import kotlinx.coroutines.CoroutineScope

/** The job that applies [filter]: the camera follows selectedFilterFlow. */
@Suppress("FunctionName")
fun ApplyFilterCoroutine(viewModel: FilterViewModel, filter: Filter): suspend CoroutineScope.() -> Unit = {
  viewModel.selectedFilterState.value = filter
}
