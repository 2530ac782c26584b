package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share

import android.view.View
import app.media.VideoPlayerManager

/**
 * The share screen's video taps: kind 23 toggles play and pause of the captured player, kind 22
 * (the still image over it) taps the video card.
 */
class ShareVideoClickListener(private val captured: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 22) {
            (captured as ShareFragment).binding.materialCardView.performClick()
        } else {
            val player = (captured as VideoPlayerManager).player ?: return
            player.playWhenReady = !player.playWhenReady
        }
    }
}
