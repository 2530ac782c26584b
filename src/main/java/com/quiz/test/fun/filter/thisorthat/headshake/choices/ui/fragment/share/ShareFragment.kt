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
import com.applovin.mediation.nativeAds.a_2
import com.braly.ads.NativeAdView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView
import core.EventParam
import databinding.ShareBinding
import kotlin.jvm.internal.l_2
import app.media.VideoPlayerManager
import preview.PlaybackStateAdapter
import sharescreen.ShareFragmentCallback
import sharescreen.ShareFragmentInit
import sharescreen.ShareViewModel
import store.StoreProducer
import util.Analytics
import ads.core.launchOnIo
import ads.core.FragmentExtensions
import viewmodel.SelectAllChallengeCoroutine

/**
 * Result screen: plays the video at videoUrl, offers share targets and opens the all-challenge
 * flow. The button and the four share layouts all go through onClick, which dispatches on view ID.
 */
class ShareFragment : BaseFragment<ShareBinding>(), View.OnClickListener {

    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * Created on first access. setupListeners, bindContent and the lifecycle callbacks all use
     * this one instance.
     */
    private val presenter: VideoPlayerManager by lazy(ShareFragmentInit(this, 0))

    private val viewModel: ShareViewModel by ArgumentsLazy(
        ShareViewModel::class,
        StoreProducer(this, 20)
    )
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): ShareBinding {
        // attachToRoot is false so the caller decides where the view goes. The root must be a
        // ConstraintLayout or the cast below throws ClassCastException.
        val inflate = layoutInflater.inflate(2131558570, group, false)
        // Every required view must be present; otherwise the ID of the first missing one is reported.
        var missingId = 2131361961
        // Views are checked in a fixed order, and each must exist even when it is not passed to
        // ShareBinding. Reordering the checks changes which ID is reported when several are
        // missing.
        val freeView1 = l_2.g(2131361961, inflate) as LinearLayout?
        if (freeView1 != null) {
            missingId = 2131361993
            val freeView2 = l_2.g(2131361993, inflate) as MaterialButton?
            if (freeView2 != null) {
                missingId = 2131362008
                val freeView3 = l_2.g(2131362008, inflate) as ControlButtonView?
                if (freeView3 != null) {
                    missingId = 2131362364
                    val freeView4 = l_2.g(2131362364, inflate) as ImageView?
                    if (freeView4 != null) {
                        missingId = 2131362370
                        val freeView5 = l_2.g(2131362370, inflate) as ImageView?
                        if (freeView5 != null) {
                            missingId = 2131362376
                            val freeView6 = l_2.g(2131362376, inflate) as ImageView?
                            if (freeView6 != null) {
                                missingId = 2131362378
                                val freeView7 = l_2.g(2131362378, inflate) as ImageView?
                                if (freeView7 != null) {
                                    missingId = 2131362384
                                    val freeView8 = l_2.g(2131362384, inflate) as ImageView?
                                    if (freeView8 != null) {
                                        missingId = 2131362424
                                        val freeView9 = l_2.g(2131362424, inflate) as LinearLayout?
                                        if (freeView9 != null) {
                                            missingId = 2131362429
                                            val freeView10 = l_2.g(2131362429, inflate) as LinearLayout?
                                            if (freeView10 != null) {
                                                missingId = 2131362431
                                                val freeView11 = l_2.g(2131362431, inflate) as LinearLayout?
                                                if (freeView11 != null) {
                                                    missingId = 2131362435
                                                    val freeView12 = l_2.g(2131362435, inflate) as LinearLayout?
                                                    if (freeView12 != null) {
                                                        missingId = 2131362436
                                                        val freeView13 = l_2.g(2131362436, inflate) as LinearLayout?
                                                        if (freeView13 != null) {
                                                            missingId = 2131362457
                                                            val freeView14 = l_2.g(2131362457, inflate) as MaterialCardView?
                                                            if (freeView14 != null) {
                                                                missingId = 2131362709
                                                                val freeView15 = l_2.g(2131362709, inflate) as NativeAdView?
                                                                if (freeView15 != null) {
                                                                    missingId = 2131362825
                                                                    val freeView16 = l_2.g(2131362825, inflate) as ProgressBar?
                                                                    if (freeView16 != null) {
                                                                        missingId = 2131363014
                                                                        val freeView17 = l_2.g(2131363014, inflate) as MaterialToolbar?
                                                                        if (freeView17 != null) {
                                                                            missingId = 2131363053
                                                                            val freeView18 = l_2.g(2131363053, inflate) as MaterialTextView?
                                                                            if (freeView18 != null) {
                                                                                missingId = 2131363073
                                                                                val freeView19 = l_2.g(2131363073, inflate) as PlayerView?
                                                                                if (freeView19 != null) {
                                                                                    // Arguments are positional and must follow the
                                                                                    // ShareBinding constructor order. Swapping two views
                                                                                    // of the same type would still compile but bind the
                                                                                    // wrong view.
                                                                                    val r2 = ShareBinding(
                                                                                        inflate as ConstraintLayout,
                                                                                        freeView1,
                                                                                        freeView2,
                                                                                        freeView3,
                                                                                        freeView7,
                                                                                        freeView9,
                                                                                        freeView10,
                                                                                        freeView11,
                                                                                        freeView13,
                                                                                        freeView14,
                                                                                        freeView15,
                                                                                        freeView16,
                                                                                        freeView19
                                                                                    )
                                                                                    return r2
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
        // missingId always holds an ID that was just looked up, so the error names a resource from
        // this layout.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // Registered here with the listeners so results delivered back to this fragment reach
        // ShareFragmentCallback.
        FragmentExtensions.observeResult(this, ShareFragmentCallback(this, 1))
        binding!!.button.setOnClickListener(this)
        binding!!.layout1.setOnClickListener(this)
        binding!!.layout2.setOnClickListener(this)
        binding!!.layout3.setOnClickListener(this)
        binding!!.layout4.setOnClickListener(this)
        // The preview image has its own listener, so it never reaches onClick.
        binding!!.ivPreview.setOnClickListener(a_2(this, 22))
        presenter.playerListener = ShareFragmentInit(this, 1)
        presenter.analyticsListener = PlaybackStateAdapter(this, 2)
    }


    override fun bindContent() {
        val player1: PlayerView = binding!!.playerView
        // The player is created and attached to the PlayerView in one step, so the view never
        // shows a stale player.
        presenter.initPlayer(true).also { player1.player = it }
        presenter.also {
            binding!!.materialCardView.setOnClickListener(a_2(it, 23))
        }
        // Done after the player is attached so the control button's state is set once content is
        // bound.
        binding!!.controlButton.animateVisibility(1L, false, true)
        binding!!.ivPreview.also { Analytics.loadImage(it, videoUrl) }
        Analytics.logEvent(this, "osv_share_result", null)
        FragmentExtensions.loadBanner(this, "banner_share", "native_share", binding!!.banner, binding!!.nativeAdView, null)
    }

    /**
     * Computed once and reused by bindContent, onClick and onResume, so all of them see the same
     * URL.
     */
    private val videoUrl: String by lazy(ShareFragmentInit(this, 2))

    public override fun onClick(view: View?) {
        // Uri.parse does not validate, so a malformed URL reaches the share intent unchanged. It
        // is parsed on every click, including clicks that match no branch.
        val parse = Uri.parse(videoUrl)
        val freeId = view?.id
        // Each ID below matches a LinearLayout looked up in createBinding. An ID that matches no
        // branch does nothing.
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
            // The selection runs on IO while the full-screen ad is shown at once. The ad callback
            // does not wait for the coroutine to finish.
            launchOnIo(
                viewModel,
                SelectAllChallengeCoroutine(viewModel, true, null)
            )
            FragmentExtensions.showFullScreenAd(this, "full_all_challenge", ShareFragmentCallback(this, 0))
        }
    }

    /**
     * The player is released before super so it is gone before the view is torn down. Setting it
     * to null makes the later player?. calls skip a released instance.
     */
    public override fun onDestroyView() {
        presenter.also {
            it.player?.release()
            it.player = null
        }
        super.onDestroyView()
    }

    public override fun onPause() {
        // This only pauses, so the player and its position survive until onDestroyView.
        presenter.player?.setPlayWhenReady(false)
        super.onPause()
    }

    public override fun onResume() {
        // Playback restarts on every resume. The screen_view event is also logged each time, not
        // only on first display.
        presenter.playVideo(videoUrl)
        super.onResume()
        AnalyticsFactory(requireContext()).build().tracker().logEvent(BundleUtils.bundleOf(EventParam("screen_name", "DetailVideo_ShareVideo"), EventParam("screen_class", "DetailVideo_ShareVideo")), "screen_view")
    }
}
