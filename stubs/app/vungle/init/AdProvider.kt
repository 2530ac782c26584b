// Stand-in for the AdMob Vungle adapter's initialisation listener (named app.vungle.init.AdProvider
// in the built app), which VungleInitializer calls back once the SDK has started or failed.
package app.vungle.init

import com.google.android.gms.ads.AdError

interface AdProvider {
    fun loadAd()
    fun onLoadFailed(error: AdError)
}
