package viewmodel

/** The preview's and reels' name for the camera's filter and sound selection. */
typealias SelectedFilterViewModel = app.media.selection.FilterViewModel
