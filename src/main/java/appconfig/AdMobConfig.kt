package appconfig

import adconfig.AdConfig

object AdMobConfig {
    /** Set by MainApplication before anything reads it. */
    @JvmStatic
    var config: AdConfig? = null
}
