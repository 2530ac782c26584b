// Stand-in for the Braly ad library's interstitial, banner and native providers and its service
// holder (com.braly.*, not served), which ads2.ProviderFactory builds; nothing calls into them here.
package ads2

import android.content.Context

class InterstitialAdProvider(val context: Context)

class BannerAdProvider(val context: Context)

class NativeAdProvider(val context: Context)
