// Stand-in for a Unity Ads SDK internal (not served): the init-failure relay; it does nothing.
package com.unity3d.services.core.properties

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class SdkProperties {
    companion object {
        @JvmStatic fun a(listener: IUnityAdsInitializationListener, error: UnityAds.UnityAdsInitializationError, message: String) {}
    }
}
