package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The onboarding ad pages' shared state: the placement to load now that its page is on screen. */
class AdViewModel : ViewModel() {
    val adLiveData: LiveData<String> = MutableLiveData()

    fun requestAd(placementKey: String) {
        (adLiveData as MutableLiveData<String>).value = placementKey
    }
}
