package viewmodel

import ads2.AdManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The activity-wide state the screens share: whether the user is premium (no ads). */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val uiState: StateFlow<Boolean> = MutableStateFlow(AdManager.PremiumManager(application).isPremium())

    /** Set from the share screen's "All challenges": Home is to show every challenge. */
    val showAllChallenges = MutableStateFlow(false)
}
