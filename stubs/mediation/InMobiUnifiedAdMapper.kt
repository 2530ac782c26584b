// Stand-in for the InMobi AdMob adapter's native mapper (not served): the ad it maps.
package mediation

class InMobiUnifiedAdMapper(val adHolder: AdHolder) {
    var mediaContentAspectRatio = 0f
        private set

    fun setMediaContentAspectRatio(ratio: Float) {
        mediaContentAspectRatio = ratio
    }

    class AdHolder(val nativeAd: Any?)
}
