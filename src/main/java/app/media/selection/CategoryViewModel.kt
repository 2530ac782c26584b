package app.media.selection

import androidx.lifecycle.ViewModel
import app.filter.source.DataSource
import app.ui.MultiTypeComparator
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The trending categories (loadCategories) and the video to open first (loadFirstVideo). */
class CategoryViewModel(val dataSource: DataSource) : ViewModel() {
  val categoriesState = MutableStateFlow<List<Category>>(emptyList())
  /** The categories as the trending tabs show them: by id, so "trending" (0) comes first. */
  val categoryItemsState = MutableStateFlow<List<Category>>(emptyList())
  val videoChannel = Channel<Video>(Channel.CONFLATED)

  /** The trending category's videos, loading the categories on first collection (the preview's other filters). */
  val eventFlow: Flow<List<Video>> = categoriesState
    .onStart { if (categoriesState.value.isEmpty()) loadCategories(this@CategoryViewModel) }
    .map { categories -> categories.firstOrNull { it.id == 0 }?.videos.orEmpty() }
    .flowOn(Dispatchers.IO)

  /** The trending tabs' categories, loading them on first collection. */
  val items: Flow<List<Category>> = categoryItemsState
    .onStart { if (categoryItemsState.value.isEmpty()) loadCategories(this@CategoryViewModel) }
    .flowOn(Dispatchers.IO)
  /** Sends the trending pager back to its first page (it starts there). */
  val resetPage = MutableStateFlow(false)

  fun mapCategories(categories: List<Category>): List<Category> = categories.sortedWith(MultiTypeComparator(8))
}
