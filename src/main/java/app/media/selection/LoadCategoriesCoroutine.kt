/*
 * Fetches the trending categories and rebuilds category 0 to hold every category's videos, with
 * each other category's first video moved to the end. It publishes that list, then maps it to item
 * models.
 */
package app.media.selection

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video

suspend fun loadCategories(viewModel: CategoryViewModel) {
  val categories = viewModel.dataSource.getTrendingCategories()
  val thumbs = mutableListOf<Video>()
  val videos = mutableListOf<Video>()
  categories.forEach { videos.addAll(it.videos) }
  // For example, categories 0 [a], 1 [b, c] and 2 [d] give videos [a, b, c, d] and thumbs [b, d],
  // so category 0 becomes [a, c, b, d].
  categories.filter { it.id != 0 }.forEach { it.videos.firstOrNull()?.let { video -> thumbs.add(video) } }
  // Category 0 gets every video that is not another category's first video, followed by those first videos.
  val list = categories.map {
    it.copy(videos = if (it.id == 0) videos.filter { video -> !thumbs.contains(video) } + thumbs else it.videos)
  }
  viewModel.categoriesState.value = list
  // With an empty result the categories are fetched a second time and that fresh result is mapped.
  if (viewModel.categoriesState.value.isEmpty()) viewModel.categoryItemsState.value = viewModel.mapCategories(viewModel.dataSource.getTrendingCategories())
  else viewModel.categoryItemsState.value = viewModel.mapCategories(viewModel.categoriesState.value)
}
