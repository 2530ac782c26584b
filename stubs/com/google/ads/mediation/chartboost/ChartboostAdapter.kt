// Stand-in for the AdMob Chartboost adapter's helpers (obfuscated names in the built app, not
// served), which app.ads2.AdsInitializer calls: the COPPA update, the start callback and the
// initialisation listener.
package com.google.ads.mediation.chartboost

import android.content.Context
import app.ads2.AdsInitializer
import app.sdk.ConsentHelper
import privacy.ConsentStandard

object a_2 {
    /** AdMob's child-directed tag (0 no, 1 yes) becomes Chartboost's COPPA standard; other tags pass nothing. */
    @JvmStatic
    fun h(tag: Int, context: Context) {
        if (tag == 0 || tag == 1) ConsentHelper.addPrivacyStandard(context, ConsentStandard("coppa", tag == 1))
    }
}

fun interface e_2 {
    fun onInitializationSucceeded()
}

/** Ends a start: marks the initializer started and tells every queued listener. */
class d_2(private val initializer: AdsInitializer) {
    @Suppress("UNCHECKED_CAST")
    fun onStartCompleted() {
        initializer.inProgress = false
        initializer.initialized = true
        val listeners = initializer.pendingListeners as ArrayList<e_2>
        val waiting = ArrayList(listeners)
        listeners.clear()
        waiting.forEach { it.onInitializationSucceeded() }
    }
}
