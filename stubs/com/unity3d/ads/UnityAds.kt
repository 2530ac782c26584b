// Stand-ins for Unity Ads public types (not served) named by the library-copy code.
package com.unity3d.ads

class UnityAds {
    enum class UnityAdsShowCompletionState { COMPLETED }
    enum class UnityAdsLoadError { INTERNAL_ERROR }
    enum class UnityAdsInitializationError { INTERNAL_ERROR }
}

interface IUnityAdsInitializationListener
