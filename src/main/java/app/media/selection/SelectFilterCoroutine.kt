/*
 * Publishes the local filters with only the matching id selected, then applies that filter on the
 * IO dispatcher; an unknown id leaves none selected and applies nothing.
 */
package app.media.selection

import ads.core.launchOnIo

suspend fun selectFilter(viewModel: FilterViewModel, isInitial: Boolean, filterId: String) {
  val filters = viewModel.localDataSource.getFilters().map {
    it.copy(selected = it.id == filterId)
  }
  viewModel.filterListState.value = Pair(filters, isInitial)
  filters.firstOrNull { it.id == filterId }?.let {
    launchOnIo(viewModel, ApplyFilterCoroutine(viewModel, it))
  }
}
