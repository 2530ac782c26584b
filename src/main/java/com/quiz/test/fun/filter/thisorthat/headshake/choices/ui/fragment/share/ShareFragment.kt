/*
 * Shows a finished video for sharing: it inflates and checks the layout, plays the video in an
 * embedded player, shows a preview image and ads, and sends share intents. The video address comes
 * from videoUrl, which is read lazily once and then reused by the preview image, the share intents
 * and playback on resume. The presenter owns the player: bindContent attaches the player from
 * initPlayer to the PlayerView, onPause stops playing, onResume calls playVideo and onDestroyView
 * releases the player. Clicks on the share rows and on the all-challenge button all reach onClick,
 * which picks an action by view ID.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.share

import analytics.AnalyticsFactory
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import args.ArgumentsLazy
import base.BaseFragment
import binding.BindingHolder
import bundle.BundleUtils
import com.braly.ads.NativeAdView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView
import core.EventParam
import databinding.ShareBinding
import androidx.viewbinding.ViewBindings
import app.media.VideoPlayerManager
import preview.PlaybackStateAdapter
import sharescreen.ShareFragmentCallback
import sharescreen.ShareFragmentInit
import sharescreen.ShareFragmentArgs
import store.StoreProducer
import util.Analytics
import ads.core.launchOnIo
import ads.core.FragmentExtensions
import viewmodel.SelectAllChallengeCoroutine

class ShareFragment : BaseFragment<ShareBinding>(), View.OnClickListener {

    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * The lazy value lives as long as the fragment instance, not its view, which is why
     * onDestroyView only releases and nulls the player held inside it.
     */
    private val presenter: VideoPlayerManager by lazy(ShareFragmentInit(this, 0))

    private val args: ShareFragmentArgs by ArgumentsLazy(
        ShareFragmentArgs::class,
        StoreProducer(this, 20)
    )
    /**
     * The layout is inflated without attaching it to group, then each child is looked up in a
     * fixed order. missingId is set to the next ID just before each lookup, so when a lookup
     * returns null the nesting ends and missingId still holds that view's ID.
     */
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ShareBinding {
        val inflate = layoutInflater.inflate(2131558570, group, false)
        // Every required view must be present; otherwise the ID of the first missing one is reported.
        var missingId = 2131361961
        val banner = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131361961)
        if (banner != null) {
            missingId = 2131361993
            val btnAllChallenge = ViewBindings.findChildViewById<MaterialButton>(inflate, 2131361993)
            if (btnAllChallenge != null) {
                missingId = 2131362008
                val controlButton = ViewBindings.findChildViewById<ControlButtonView>(inflate, 2131362008)
                if (controlButton != null) {
                    missingId = 2131362364
                    val ivFacebook = ViewBindings.findChildViewById<ImageView>(inflate, 2131362364)
                    if (ivFacebook != null) {
                        missingId = 2131362370
                        val ivInstagram = ViewBindings.findChildViewById<ImageView>(inflate, 2131362370)
                        if (ivInstagram != null) {
                            missingId = 2131362376
                            val ivOther = ViewBindings.findChildViewById<ImageView>(inflate, 2131362376)
                            if (ivOther != null) {
                                missingId = 2131362378
                                val ivPreview = ViewBindings.findChildViewById<ImageView>(inflate, 2131362378)
                                if (ivPreview != null) {
                                    missingId = 2131362384
                                    val ivTiktok = ViewBindings.findChildViewById<ImageView>(inflate, 2131362384)
                                    if (ivTiktok != null) {
                                        missingId = 2131362424
                                        val llFacebook = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362424)
                                        if (llFacebook != null) {
                                            missingId = 2131362429
                                            val llInstagram = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362429)
                                            if (llInstagram != null) {
                                                missingId = 2131362431
                                                val llOther = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362431)
                                                if (llOther != null) {
                                                    missingId = 2131362435
                                                    val llShareApps = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362435)
                                                    if (llShareApps != null) {
                                                        missingId = 2131362436
                                                        val llTiktok = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131362436)
                                                        if (llTiktok != null) {
                                                            missingId = 2131362457
                                                            val materialCardView = ViewBindings.findChildViewById<MaterialCardView>(inflate, 2131362457)
                                                            if (materialCardView != null) {
                                                                missingId = 2131362709
                                                                val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(inflate, 2131362709)
                                                                if (nativeAdView != null) {
                                                                    missingId = 2131362825
                                                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, 2131362825)
                                                                    if (progressBar != null) {
                                                                        missingId = 2131363014
                                                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(inflate, 2131363014)
                                                                        if (toolbar != null) {
                                                                            missingId = 2131363053
                                                                            val tvShareTitle = ViewBindings.findChildViewById<MaterialTextView>(inflate, 2131363053)
                                                                            if (tvShareTitle != null) {
                                                                                missingId = 2131363073
                                                                                val playerView = ViewBindings.findChildViewById<PlayerView>(inflate, 2131363073)
                                                                                if (playerView != null) {
                                                                                    // The root must be a ConstraintLayout or the cast
                                                                                    // throws. Twelve of the nineteen views found above
                                                                                    // are passed on; the four icon views other than
                                                                                    // ivPreview, llShareApps, the toolbar and
                                                                                    // tvShareTitle only have to exist.
                                                                                    return ShareBinding(
                                                                                        inflate as ConstraintLayout,
                                                                                        banner,
                                                                                        btnAllChallenge,
                                                                                        controlButton,
                                                                                        ivPreview,
                                                                                        llFacebook,
                                                                                        llInstagram,
                                                                                        llOther,
                                                                                        llTiktok,
                                                                                        materialCardView,
                                                                                        nativeAdView,
                                                                                        progressBar,
                                                                                        playerView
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the numeric ID into its
        // resource name for the message, and the exception stops the binding from being created.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // The result observer is registered first, then this fragment becomes the click handler
        // for five binding views. onClick handles five IDs, and a view whose ID is not among them
        // gets no action.
        FragmentExtensions.observeResult(this, ShareFragmentCallback(this, 1))
        binding!!.button.setOnClickListener(this)
        binding!!.layout1.setOnClickListener(this)
        binding!!.layout2.setOnClickListener(this)
        binding!!.layout3.setOnClickListener(this)
        binding!!.layout4.setOnClickListener(this)
        // The preview image here and the card in bindContent get separate ShareVideoClickListener
        // instances: this one is given the fragment, and the card's is given the presenter.
        binding!!.ivPreview.setOnClickListener(ShareVideoClickListener(this, 22))
        presenter.playerListener = ShareFragmentInit(this, 1)
        presenter.analyticsListener = PlaybackStateAdapter(this, 2)
    }


    override fun bindContent() {
        val player1: PlayerView = binding!!.playerView
        // initPlayer(true) returns a player, and attaching it to the PlayerView is what puts the
        // video on screen. onDestroyView later releases whichever player presenter.player then
        // holds.
        presenter.initPlayer(true).also { player1.player = it }
        presenter.also {
            binding!!.materialCardView.setOnClickListener(ShareVideoClickListener(it, 23))
        }
        binding!!.controlButton.animateVisibility(1L, false, true)
        // This shows a still of the same videoUrl that the player streams. Reading videoUrl here
        // fixes its value for later clicks and for onResume.
        binding!!.ivPreview.also { Analytics.loadImage(it, videoUrl) }
        Analytics.logEvent(this, "osv_share_result", null)
        // An ad is loaded into the banner container and the native ad view using the two ad keys;
        // the last argument is null.
        FragmentExtensions.loadBanner(this, "banner_share", "native_share", binding!!.banner, binding!!.nativeAdView, null)
    }

    /**
     * The value is computed once on first read and cached for the fragment's life. The preview
     * image, every share intent and onResume all use it.
     */
    private val videoUrl: String by lazy(ShareFragmentInit(this, 2))

    public override fun onClick(view: View?) {
        // The URI is parsed on every click, even for the all-challenge button, whose branch does
        // not use it.
        val parse = Uri.parse(videoUrl)
        val freeId = view?.id
        // The IDs compared here are those that createBinding looks up as llFacebook, llTiktok,
        // llInstagram, llOther and btnAllChallenge, in that order. A null view, or any other ID,
        // falls through every branch and does nothing.
        if (freeId != null && freeId == 2131362424) {
            Analytics.logEvent(this, "click_share_video_result", null)
            val facebookIntent = Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, parse)
            facebookIntent.setPackage("com.facebook.katana")
            requireContext().startActivity(Intent.createChooser(facebookIntent, "Share"))
        } else if (freeId != null && freeId == 2131362436) {
            Analytics.logEvent(this, "click_share_video_result", null)
            val tiktokIntent = Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, parse)
            tiktokIntent.setPackage("com.ss.android.ugc.trill")
            requireContext().startActivity(Intent.createChooser(tiktokIntent, "Share"))
        } else if (freeId != null && freeId == 2131362429) {
            Analytics.logEvent(this, "click_share_video_result", null)
            val instagramIntent = Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, parse)
            instagramIntent.setPackage("com.instagram.android")
            requireContext().startActivity(Intent.createChooser(instagramIntent, "Share"))
        } else if (freeId != null && freeId == 2131362431) {
            Analytics.logEvent(this, "click_share_video_result", null)
            val shareIntent = Intent(Intent.ACTION_SEND)
                .setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, parse)
            requireContext().startActivity(Intent.createChooser(shareIntent, "Share"))
        } else if (freeId != null && freeId == 2131361993) {
            Analytics.logEvent(this, "click_all_challenge_video_result", null)
            val viewModel = allChallengeViewModel()
            // SelectAllChallengeCoroutine is launched with true through launchOnIo. The
            // full-screen ad is requested right after without waiting for it, and
            // ShareFragmentCallback(this, 0) is handed to the ad call.
            launchOnIo(
                viewModel,
                SelectAllChallengeCoroutine(viewModel, true, null)
            )
            FragmentExtensions.showFullScreenAd(this, "full_all_challenge", ShareFragmentCallback(this, 0))
        }
    }

    public override fun onDestroyView() {
        presenter.also {
            // The player is released before super.onDestroyView and its reference is cleared, so
            // the released instance is not reused. A later bindContent gets a player from
            // initPlayer again.
            it.player?.release()
            it.player = null
        }
        super.onDestroyView()
    }

    public override fun onPause() {
        // setPlayWhenReady(false) pauses playback but keeps the player. After onDestroyView the
        // player is null, and the safe call skips it.
        presenter.player?.setPlayWhenReady(false)
        super.onPause()
    }

    public override fun onResume() {
        // playVideo runs on every resume with the cached videoUrl, before super.onResume.
        presenter.playVideo(videoUrl)
        super.onResume()
        // A screen_view event is logged whose screen_name and screen_class are both
        // DetailVideo_ShareVideo. A new tracker is built through AnalyticsFactory on each resume.
        AnalyticsFactory(requireContext()).build().tracker().logEvent(BundleUtils.bundleOf(EventParam("screen_name", "DetailVideo_ShareVideo"), EventParam("screen_class", "DetailVideo_ShareVideo")), "screen_view")
    }
}
