// Stand-in for the AppsFlyer ad-revenue module (not served): initialisation is logged only.
package com.appsflyer.adrevenue

import android.app.Application
import android.util.Log

object AppsFlyerAdRevenue {
    @JvmStatic
    fun initialize(builder: Builder) {
        Log.i("AppsFlyerAdRevenue", "initialize for ${builder.application.packageName}")
    }

    class Builder(val application: Application) {
        fun build(): Builder = this
    }
}
