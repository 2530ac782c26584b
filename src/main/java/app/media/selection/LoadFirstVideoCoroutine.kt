/*
 * Sends the first category's first video to the channel; first() throws on empty lists.
 */
package app.media.selection

suspend fun loadFirstVideo(viewModel: CategoryViewModel) {
  viewModel.videoChannel.send(viewModel.categoriesState.value.first().videos.first())
}
