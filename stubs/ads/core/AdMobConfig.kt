// Stand-in for the Braly ad library's AdMob set-up holder (com.braly.*, not served): the app hands
// its ad config over at start (appconfig.AdMobConfig), and this reads the same one.
package ads.core

import adconfig.AdConfig

object AdMobConfig {
    @JvmStatic
    val instance: AdConfig? get() = appconfig.AdMobConfig.config
}
