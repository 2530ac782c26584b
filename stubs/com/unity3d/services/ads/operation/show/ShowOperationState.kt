// Stand-ins under invented names for Unity Ads' show operation, named only by the library-copy kinds of ads.DispatchTask:
// each call does nothing.
package com.unity3d.services.ads.operation.show

class ShowOperationState {
    companion object {
        @JvmStatic fun b(state: ShowOperationState, id: String) {}
        @JvmStatic fun d(state: ShowOperationState, completion: com.unity3d.ads.UnityAds.UnityAdsShowCompletionState?) {}
    }
}
