// Stand-in for the Braly ad library's AdsHelper (com.braly.*, not served): its app-open manager's
// resume switch, kept on the app's AppOpenAdManager.
package ads

import android.app.Activity
import app.appopen.AppOpenAdManager

class AdsHelper private constructor() {
    val appOpenManager = AppOpenManagerView()

    class AppOpenManagerView {
        var isAppResumeDisabled: Boolean
            get() = AppOpenAdManager.instance?.disabled == true
            set(value) {
                AppOpenAdManager.instance?.disabled = value
            }
    }

    companion object {
        private val instance = AdsHelper()

        @JvmStatic
        fun getInstance(activity: Activity): AdsHelper = instance
    }
}
