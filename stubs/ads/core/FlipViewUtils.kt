// Stand-in for EasyFlipView internals that the unused filtertasks.ThreeKeywordFlipJob calls: a
// flip is prepared by hiding the card edge-on and completed by turning it back face-on.
package ads.core

import com.wajahatkarim3.easyflipview.EasyFlipView

object FlipViewUtils {
    @JvmStatic
    fun prepareFlip(view: EasyFlipView) {
        view.rotationY = 90f
    }

    @JvmStatic
    fun completeFlip(view: EasyFlipView) {
        view.rotationY = 0f
    }
}
