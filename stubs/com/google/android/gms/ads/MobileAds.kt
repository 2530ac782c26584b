// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads, not used here): the
// request configuration that the mediation adapters read; nothing tags requests here.
package com.google.android.gms.ads

class RequestConfiguration(val tagForChildDirectedTreatment: Int) {
    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1
    }
}

object MobileAds {
    private val requestConfiguration =
        RequestConfiguration(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED)

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration
}
