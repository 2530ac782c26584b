// Stand-in for the Xiaomi GetApps install-referrer callback (not served), which the served AppsFlyer
// SDK names. Without the Xiaomi store on the device AppsFlyer never connects, so nothing calls it.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
