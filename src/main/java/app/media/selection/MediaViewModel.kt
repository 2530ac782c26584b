package app.media.selection

import androidx.lifecycle.ViewModel

/** View model that ViewModelCreator resolves for its screen; that screen brings its state. */
class MediaViewModel : ViewModel()
