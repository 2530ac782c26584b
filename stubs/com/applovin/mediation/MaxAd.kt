// Stand-in for AppLovin MAX ad types (not used by this app's ads): the ad and its two listeners.
package com.applovin.mediation

interface MaxAd

interface MaxAdRequestListener {
    fun onAdRequestStarted(adUnitId: String)
}

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
