/*
 * Serves as the AdProvider callback for one placement. A failed load is logged and passed to
 * onFailure on the object that VungleMediationAdapter.b returns. loadAd builds an s0_2 for the
 * placement and starts loading it.
 */
package app.vungle.init

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.s0_2

class VungleLoadCallback(
    val adapter: VungleMediationAdapter, val context: Context?, val placementId: String
) : AdProvider {
    override fun onLoadFailed(error: AdError) {
        Log.w(VungleMediationAdapter.TAG, error.toString())
        VungleMediationAdapter.b(adapter).onFailure(error)
    }

    override fun loadAd() {
        val factory = VungleMediationAdapter.e(adapter)
        val config = VungleMediationAdapter.a(adapter)
        // The ad factory is required before the ad is created
        factory!!
        // context!! throws here if the callback was built with a null context.
        VungleMediationAdapter.f(adapter, s0_2(context!!, placementId, config))
        VungleMediationAdapter.c(adapter).setAdListener(adapter)
        // TextUtils.isEmpty treats both null and "" as empty, so no user id is set in either case.
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(adapter))) {
            VungleMediationAdapter.c(adapter).setUserId(VungleMediationAdapter.d(adapter))
        }
        // Loading starts last, after the listener and optional user id are in place.
        VungleMediationAdapter.c(adapter).load(null)
    }
}
