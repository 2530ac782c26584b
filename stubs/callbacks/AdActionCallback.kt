// Stand-in for a myTarget SDK callback (not served) that ads.AdActionHandler implements.
package callbacks

import android.view.View

interface AdActionCallback {
    fun onNativeClick(action: Int, clicker: View?)
    fun onAdReady(isPageLoaded: Boolean)
}
