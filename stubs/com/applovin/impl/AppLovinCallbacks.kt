// Stand-in for AppLovin SDK internals (invented names gc_2, x1_2) that ads.log.ActionRunnable's
// library-copy kinds 1-3 call: each hands the value on to its listener or runnable.
package com.applovin.impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

class gc_2 {
    companion object {
        fun o(loaded: Boolean, listener: MaxAdRequestListener, adUnitId: String) = listener.onAdRequestStarted(adUnitId)
        fun h(paid: Boolean, listener: MaxAdRevenueListener, ad: MaxAd) = listener.onAdRevenuePaid(ad)
    }
}

class x1_2 {
    companion object {
        fun a(owner: x1_2, enabled: Boolean, runnable: Runnable) = runnable.run()
    }
}
