// Stand-in for the Braly ad library's rewarded load listeners (com.braly.*, not served).
package ads.listener

import ads.admob.RewardedAdHolder
import ads.admob.RewardedInterstitialHolder

interface RewardedLoadListener {
    fun onFailure(error: String?)
    fun onLoaded(ad: RewardedAdHolder?)
}

interface InterstitialLoadListener {
    fun onFailure(error: String)
    fun onLoaded(ad: RewardedInterstitialHolder?)
}
