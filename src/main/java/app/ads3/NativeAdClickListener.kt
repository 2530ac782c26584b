/*
 * Handles taps on a bound native ad: it logs which part was tapped, then opens the promoted app or
 * its store page through NativeAdLoader.openApp.
 */
package app.ads3

import analytics.EventTracker

import android.view.View

import com.braly.ads.NativeAdView
import com.braly.ads.ads.braly.NativeApp

class NativeAdClickListener(
    val adView: NativeAdView,
    val adLoader: NativeAdLoader,
    val app: NativeApp,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // bind passes 0 for the call-to-action view and 1 for the whole ad view.
        when (kind) {
            0 -> {
                EventTracker.logEvent(adView.context, "click_button_install_native_app")
                NativeAdLoader.openApp(adView, app)
            }
            else -> {
                EventTracker.logEvent(adView.context, "click_view_native_app")
                NativeAdLoader.openApp(adView, app)
            }
        }
    }
}
