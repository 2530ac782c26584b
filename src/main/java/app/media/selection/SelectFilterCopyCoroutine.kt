/*
 * Reloads the local filters, marks only the one whose id matches as selected, and publishes them
 * with isInitial, applying none.
 */
package app.media.selection

suspend fun selectFilterCopy(viewModel: FilterViewModel, isInitial: Boolean, filterId: String) {
  val filters = viewModel.localDataSource.getFilters().map {
    it.copy(selected = it.id == filterId)
  }
  viewModel.filterListState.value = Pair(filters, isInitial)
}
