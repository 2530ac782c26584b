// Stand-ins under invented names for Unity Ads' GMA scar bidding manager, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.unity3d.services.ads.gmascar.managers

class BiddingBaseManager {
    companion object {
        @JvmStatic fun a(manager: BiddingBaseManager, signals: com.unity3d.services.ads.gmascar.models.BiddingSignals?) {}
        @JvmStatic fun b(manager: BiddingBaseManager, token: String?) {}
    }
}
