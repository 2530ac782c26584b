package ads2

import android.content.Context
import androidx.work.x_2
import services.ServiceHolder

/**
 * Builds a new instance on each invoke. Any kind outside 0–5 yields an AdmobRewardInterstitialLoader.
 */
class ProviderFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> InterstitialAdProvider(context)
        1 -> BannerAdProvider(context)
        2 -> NativeAdProvider(context)
        3 -> AdmobRewardLoader(context)
        4 -> x_2(context)
        5 -> ServiceHolder(context)
        else -> AdmobRewardInterstitialLoader(context)
    }
}
