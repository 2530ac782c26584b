/*
 * Plays a single reel video together with its credit, caption, hashtags and heart count. A try-now
 * action copies the video's sound and filter into the activity-scoped SelectedFilterViewModel,
 * then shows an interstitial before the next step. ReelItemLazy produces both the Video and the
 * VideoPlayerManager lazily. createBinding, setupListeners and bindViews then build the view, hook
 * up the player callbacks and start playback. As in the preview screen, the manager outlives the
 * view: its player is released and cleared in onDestroyView, paused in onPause and given the video
 * URL again in onResume.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView
import databinding.ReelItemFragmentBinding
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.media.VideoPlayerManager
import app.reels.ReelItemFragmentArgs
import app.reels.ReelItemAction
import app.reels.ReelItemLazy
import preview.PlaybackStateAdapter
import utils.popBackStackSafely
import utils.pushUUAnalytics
import utils.showInterstitial
import viewmodel.SelectedFilterViewModel

class ReelItemFragment : BaseFragment<ReelItemFragmentBinding>() {
    /**
     * Activity-scoped, so the sound and filter chosen in tryNow are visible to the screens opened
     * afterwards.
     */
    private val viewModel: SelectedFilterViewModel by activityViewModel()

    /**
     * Uses the same lookup chain as the preview screen; missingId names the first required view
     * that was not found.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ReelItemFragmentBinding {
        val view = layoutInflater.inflate(2131558555, container, false)
        var missingId = 2131362008
        val controlButton = ViewBindings.findChildViewById<ControlButtonView>(view, 2131362008)
        if (controlButton != null) {
            missingId = 2131362002
            val tvTryNow = ViewBindings.findChildViewById<MaterialButton>(view, 2131362002)
            if (tvTryNow != null) {
                // The root must be a ConstraintLayout; this cast happens before the remaining
                // lookups.
                val root = view as ConstraintLayout
                missingId = 2131362369
                val ivPlay = ViewBindings.findChildViewById<ImageView>(view, 2131362369)
                if (ivPlay != null) {
                    missingId = 2131362378
                    // This view and the LinearLayout below are only checked for presence and are
                    // not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362378) != null) {
                        missingId = 2131362427
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362427) != null) {
                            missingId = 2131362825
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362825)
                            if (progressBar != null) {
                                missingId = 2131363037
                                val tvTitleReel = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363037)
                                if (tvTitleReel != null) {
                                    missingId = 2131363043
                                    val tvThumbName = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363043)
                                    if (tvThumbName != null) {
                                        missingId = 2131363046
                                        val tvHashTags = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363046)
                                        if (tvHashTags != null) {
                                            missingId = 2131363047
                                            val tvHeart = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363047)
                                            if (tvHeart != null) {
                                                missingId = 2131363073
                                                val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131363073)
                                                if (playerView != null) {
                                                    missingId = 2131363080
                                                    val viewOverlay: View? = ViewBindings.findChildViewById(view, 2131363080)
                                                    if (viewOverlay != null) {
                                                        return ReelItemFragmentBinding(
                                                            root, controlButton, tvTryNow, ivPlay, progressBar,
                                                            tvTitleReel, tvThumbName, tvHashTags, tvHeart, playerView,
                                                            viewOverlay
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the failure readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /* ================ State ================ */
    val args by navArgs<ReelItemFragmentArgs>()
    /**
     * The first access runs ReelItemLazy with code 2 and casts the result, so any non-Video result
     * fails the cast.
     */
    val video: Video by lazy { ReelItemLazy(this, 2)() as Video }
    /**
     * The same pattern with code 0; the manager is made once and kept across view recreation.
     */
    val playerManager: VideoPlayerManager by lazy { ReelItemLazy(this, 0)() as VideoPlayerManager }

    /* ================ Override ================ */
    override fun setupListeners() {
        // The binding guard makes the ReelItemLazy call with code 1 run only while the view
        // exists.
        playerManager.onFirstFrameRendered = { binding?.let { ReelItemLazy(this, 1)() } }
        playerManager.analyticsListener = PlaybackStateAdapter(this, 1)
        // The control button is shown exactly while playback is stopped, and the update is skipped
        // once the view is destroyed.
        playerManager.onPlayingChanged = { isPlaying -> binding?.let { it.controlButton.isVisible = !isPlaying } }
        binding!!.ivPlay.setOnClickListener { }
        // Runs the ReelItemAction with code 0.
        binding!!.tvTryNow.setOnClickListener { ReelItemAction(this, 0).run() }
    }

    override fun bindViews() {
        // The text fields are filled straight from the Video, with no formatting.
        binding!!.tvThumbName.text = video.credit
        binding!!.tvTitleReel.text = video.caption
        binding!!.tvHashTags.text = video.hashtag
        binding!!.tvHeart.text = video.heart

        // video player
        binding!!.playerView.player = playerManager.preparePlayer(false)
        // Reads back the player just attached; a null result skips the track limit.
        val player = binding!!.playerView.player
        if (player != null) {
            // The parameters are rebuilt from the current ones, so only the maximum video size
            // changes and tracks larger than 1024 by 768 are avoided when smaller ones exist.
            val trackSelector = (player as ExoPlayer).trackSelector as DefaultTrackSelector
            trackSelector.setParameters(trackSelector.parameters.buildUpon().setMaxVideoSize(1024, 768).build())
        }
        val videoPlayer = playerManager
        // A tap anywhere on the root toggles playback; a tap after the player has been cleared
        // does nothing.
        binding!!.root.setOnClickListener {
            val currentPlayer = videoPlayer.player
            if (currentPlayer != null) {
                currentPlayer.playWhenReady = !currentPlayer.playWhenReady
            }
        }
        // Playback starts after the track limit is set, so the first track selection already
        // respects the limit.
        playerManager.loadAndPlayVideo(video.videoUrl())
        // Logged once per view creation, keyed by the video's id name.
        pushUUAnalytics("osv_preview_random", hashMapOf("video_id" to this.video.videoIdName))
    }

    fun tryNow() {
        // The sound and filter are written before the interstitial, so they are set whatever the
        // ad outcome.
        viewModel.selectSound(video.soundId)
        viewModel.selectFilter(video.filterId)
        // Leaving for the guideline or the camera waits for the interstitial's callback.
        showInterstitial("full_trynow") { ReelItemAction(this, 1).run() }
    }

    /**
     * The player is released and cleared before super, so late callbacks, taps and onPause find no
     * player.
     */
    override fun onDestroyView() {
        val videoPlayer = playerManager
        videoPlayer.player?.release()
        videoPlayer.player = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Only pauses; onResume continues with the same manager.
        playerManager.player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        // Gives the URL back to the manager so playback can continue after the pause.
        playerManager.resume(video.videoUrl())
        super.onResume()
    }
}
