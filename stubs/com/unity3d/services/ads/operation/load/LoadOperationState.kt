// Stand-ins for Unity Ads SDK internals (not served), called only by library-copy kinds of
// ads.tracking.TaskRunnable: each call does nothing.
package com.unity3d.services.ads.operation.load

import com.unity3d.ads.UnityAds

class LoadOperationState {
    companion object {
        @JvmStatic fun b(state: LoadOperationState, error: UnityAds.UnityAdsLoadError, message: String) {}
    }
}
