// Stand-in for LevelPlay's native ad (not served): the load-failed hand-off ads.tracking.MultiTaskRunnable
// kind 23 calls; it does nothing.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.logger.IronSourceError

class LevelPlayNativeAd { companion object { @JvmStatic fun e(ad: LevelPlayNativeAd, error: IronSourceError) {} } }
