package app.media.selection

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The guideline's page: Next and swipes write it, the pager follows it. */
class GuidelineViewModel : ViewModel() {
    val pageState = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = pageState.asStateFlow()

    fun setCurrentPage(page: Int) {
        pageState.value = page
    }
}
