/*
 * Shows a native ad page in the reels list under the "native_list" placement. showNativeAd takes
 * one of two paths: when the AdManager check for that placement passes, it fills nativeAdView at
 * once and hides the advertisement placeholder; otherwise it shows the placeholder and starts a
 * native load, handing an AdLoadCallback the manager, this fragment, the placement and the ad
 * view.
 */
package app.reels

import ads2.AdManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads2.AdLoadCallback
import base.BaseFragment
import databinding.ReelNativeAdBinding

class NativeAdFragment : BaseFragment<ReelNativeAdBinding>() {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): ReelNativeAdBinding = ReelNativeAdBinding.inflate(layoutInflater, group, false)

    override fun showNativeAd() {
        val current = requireActivity()
        val ad = AdManager.getInstance(current)

        val placement = "native_list"
        if (ad.isNativeAdEnabled(placement)) {
            ad.populate(this, binding!!.nativeAdView, placement)

            binding!!.nativeAdView.visibility = View.VISIBLE
            binding!!.advertisement.root.visibility = View.GONE
        } else {
            binding!!.advertisement.root.visibility = View.VISIBLE

            ad.nativeAds.load(
                requireActivity(),
                placement,
                AdLoadCallback(ad, this, placement, binding!!.nativeAdView, 3),
            )
        }
    }
}
