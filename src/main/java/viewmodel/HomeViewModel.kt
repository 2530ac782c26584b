package viewmodel

import androidx.lifecycle.ViewModel

/** Home's view model; the home tabs hold their own state. */
class HomeViewModel : ViewModel()
