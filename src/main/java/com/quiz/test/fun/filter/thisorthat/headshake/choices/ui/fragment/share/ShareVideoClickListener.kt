package com.applovin.mediation.nativeAds

import android.view.View
import app.media.VideoPlayerManager
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share.ShareFragment

/**
 * The share screen's video taps under the name the recovered code gives them (not AppLovin's):
 * kind 23 toggles play and pause of the captured player, kind 22 (the still image over it) taps the
 * video card.
 */
class a_2(private val captured: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 22) {
            (captured as ShareFragment).binding.materialCardView.performClick()
        } else {
            val player = (captured as VideoPlayerManager).player ?: return
            player.playWhenReady = !player.playWhenReady
        }
    }
}
