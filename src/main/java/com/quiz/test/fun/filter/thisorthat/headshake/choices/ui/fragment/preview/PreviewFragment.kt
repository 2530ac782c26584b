/*
 * Shows one video for preview, either a freshly recorded result or one of the user's own saved
 * videos, as the isMyVideo argument decides. It also shows a list, banner and native ads, and a
 * pair of buttons whose text, icon and handlers depend on that flag. createBinding builds the view
 * binding, and bindViews fills it and starts playback through the lazily made VideoPlayerManager.
 * setupListeners wires back handling, the buttons and the player callbacks, while observeState
 * hands each event from sharedViewModel() to a PreviewOtherListCollector. The player manager
 * outlives the view: onDestroyView releases and clears its player, onPause stops playback and
 * onResume gives it the file path again.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.preview

import app.media.adapters.VideoListAdapter
import analytics.AnalyticsClient
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.braly.ads.NativeAdView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.ContentDialog
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.widget.ControlButtonView
import databinding.FragmentPreviewBinding
import databinding.PreviewFragmentBinding
import dialog.ContentDialogFragment
import androidx.viewbinding.ViewBindings
import model.VideoLength
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.media.VideoPlayerManager
import preview.PreviewAction
import preview.PreviewClickListener
import preview.PreviewFragmentArgs
import preview.PreviewOtherListCollector
import preview.VideoClickHandler
import utils.collectInFragment
import utils.loadBannerAndShowNative
import utils.observeBackPress
import utils.popBackStackSafely
import utils.pushUUAnalytics
import utils.pushUUBackPressAnalytics
import viewmodel.SelectedFilterViewModel

class PreviewFragment : BaseFragment<PreviewFragmentBinding>() {
    /**
     * Activity-scoped through Koin, so filter and sound selections made here are the same instance
     * other fragments of this activity read.
     */
    private val viewModel: SelectedFilterViewModel by activityViewModel()
    /**
     * Created on first access, which bindViews makes when it attaches the list; its click handler
     * holds a reference to this fragment.
     */
    val adapter by lazy { VideoListAdapter(VideoClickHandler(this)) }

    /** The camera's filter and sound selection, as the "other filters" list sets it. */
    val dependency: SelectedFilterViewModel get() = viewModel

    /* ================ Video Player ================ */
    val playerManager: VideoPlayerManager by lazy { VideoPlayerManager(requireContext()) }

    /**
     * Looks up each required child in a fixed order and builds the binding only when every lookup
     * succeeds.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): PreviewFragmentBinding {
        val view = layoutInflater.inflate(2131558565, container, false)
        // missingId always holds the id of the lookup in progress, so the exception at the end
        // names the first view that was not found; later missing views are not reported.
        var missingId = 2131361961
        val banner = ViewBindings.findChildViewById<LinearLayout>(view, 2131361961)
        if (banner != null) {
            missingId = 2131361998
            val controlButton = ViewBindings.findChildViewById<ControlButtonView>(view, 2131361998)
            if (controlButton != null) {
                missingId = 2131362000
                val btnDiscard = ViewBindings.findChildViewById<MaterialButton>(view, 2131362000)
                if (btnDiscard != null) {
                    missingId = 2131362070
                    val containerVideoView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362070)
                    if (containerVideoView != null) {
                        missingId = 2131362363
                        val ivDelete = ViewBindings.findChildViewById<ImageView>(view, 2131362363)
                        if (ivDelete != null) {
                            missingId = 2131362438
                            // This view and the toolbar further down are only checked for presence
                            // and are not passed to the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362438) != null) {
                                missingId = 2131362709
                                val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(view, 2131362709)
                                if (nativeAdView != null) {
                                    missingId = 2131362825
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362825)
                                    if (progressBar != null) {
                                        missingId = 2131362826
                                        val progressBarSecondary = ViewBindings.findChildViewById<ProgressBar>(view, 2131362826)
                                        if (progressBarSecondary != null) {
                                            missingId = 2131362850
                                            val rcvList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362850)
                                            if (rcvList != null) {
                                                missingId = 2131363014
                                                if (ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363014) != null) {
                                                    missingId = 2131363073
                                                    val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131363073)
                                                    if (playerView != null) {
                                                        missingId = 2131363080
                                                        val viewOverlay: View? = ViewBindings.findChildViewById(view, 2131363080)
                                                        if (viewOverlay != null) {
                                                            // The inflated root must be a ConstraintLayout; any
                                                            // other root type fails this cast.
                                                            return PreviewFragmentBinding(
                                                                view as ConstraintLayout, banner, controlButton,
                                                                btnDiscard, containerVideoView, ivDelete, nativeAdView,
                                                                progressBar, progressBarSecondary, rcvList, playerView,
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
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /* ================ State ================ */

    val args by navArgs<PreviewFragmentArgs>()
    /**
     * Lazy, so navigation arguments are read on first use, after the fragment has received them.
     */
    val filePath: String by lazy { args.filePath }
    /**
     * True for an own saved video, which switches to delete and share labels, immediate back
     * navigation and a different analytics event.
     */
    val isMyVideo: Boolean by lazy { args.fromMyVideo }

    /* ================ Override ================ */

    override fun bindViews() {
        // The delete icon exists only for own videos.
        binding!!.ivDelete.isVisible = isMyVideo
        binding!!.apply {
            if (isMyVideo) {
                btnDiscard.setText(R.string.detail_delete)
                btnDiscard.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_detail_delete)
            } else {
                // The icon is cleared so the discard state shows text only.
                btnDiscard.text = getString(R.string.detail_discard)
                btnDiscard.icon = null
            }
            btnSave.setText(if (isMyVideo) R.string.detail_share else R.string.detail_save)
        }

        // video player
        binding!!.playerView.player = playerManager.preparePlayer(true)
        // The tap reads the player at tap time, so after onDestroyView has cleared it the tap does
        // nothing.
        val videoPlayer = playerManager
        binding!!.containerVideoView.setOnClickListener {
            val player = videoPlayer.player
            if (player != null) {
                // Flipping playWhenReady pauses or resumes, and onPlayingChanged then shows or
                // hides the control button.
                player.playWhenReady = !player.playWhenReady
            }
        }
        // Loading starts only after the player has been attached to the PlayerView.
        playerManager.loadAndPlayVideo(filePath)
        binding!!.rcvList.adapter = adapter
        binding!!.rcvList.itemAnimator = DefaultItemAnimator()

        /* ================ Ads ================ */
        loadBannerAndShowNative("banner_save", "native_save", binding!!.banner, binding!!.nativeAdView, null)

        // analytics send
        if (!isMyVideo) {
            // duration in milliseconds, 0 when it can't be read
            val retriever = MediaMetadataRetriever()
            // Stays 0 when setDataSource throws, the duration key is absent or its text is not a
            // number.
            var durationMs = 0L
            try {
                retriever.setDataSource(filePath)
                val durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                if (durationText != null) {
                    val parsed = durationText.toLongOrNull()
                    if (parsed != null) {
                        durationMs = parsed
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally so the retriever is released on both the success and the exception
                // path.
                retriever.release()
            }
            // Integer division floors the value: 95 900 ms gives 95 s, and a failed read gives 0
            // s.
            val durationSeconds = durationMs / 1000
            // Takes the first VideoLength entry whose range contains the seconds, so entry order
            // decides the result if ranges overlap.
            val videoLength = VideoLength.entries.firstOrNull { durationSeconds in it.range }
            // Any duration that no range covers is logged under the fallback label.
            val lengthLabel = videoLength?.label ?: "More than 3m"
            pushUUAnalytics("osv_preview_result", hashMapOf("result_video_length" to lengthLabel))
        } else {
            // Own videos log their own event with no length parameter.
            pushUUAnalytics("osv_detailed_my_video", null)
        }
    }

    override fun observeState() {
        // Uses viewLifecycleOwner rather than the fragment, and each event gets a new
        // PreviewOtherListCollector.
        sharedViewModel().eventFlow.collectInFragment(viewLifecycleOwner) { PreviewOtherListCollector(this).collect(it) }
    }

    /**
     * Every back path ends here: system back, and the discard button of a recorded video (an own
     * video's delete button and icon ask to delete it). Own videos pop immediately. Otherwise a dialog is shown, and only its positive button pops the back
     * stack.
     */
    private fun handleBack() {
        // Logged on both branches, before the own-video check.
        pushUUAnalytics("click_back_preview_result", null)
        if (isMyVideo) {
            pushUUAnalytics("click_back_my_video", null)
            popBackStackSafely()
        } else {
            pushUUAnalytics("osv_popup_discard_change", null)
            // The negative callback is empty, so cancelling only closes the dialog and the preview
            // stays open.
            showDialog(
                ContentDialog(2132017714, 2132017370, negativeButton = 2132017713),
                { popBackStackSafely() },
                { }
            )
        }
    }

    fun showDialog(dialog: ContentDialog, onConfirm: () -> Unit, onCancel: () -> Unit) {
        // isAdded is checked when the button is pressed, not when the dialog is created, so a
        // confirm after the fragment has left does nothing.
        val confirmAction = { if (isAdded) onConfirm() }
        val cancelAction = { onCancel() }
        val dialogFragment = ContentDialogFragment()
        dialogFragment.onPositiveClick = confirmAction
        dialogFragment.onNegativeClick = cancelAction
        val bundle = Bundle()
        // Passed as fragment arguments so ContentDialogFragment can read it under this key, and
        // arguments are kept when a fragment is recreated.
        bundle.putParcelable("KEY_CONTENT_DIALOG", dialog)
        dialogFragment.arguments = bundle
        // Shown on childFragmentManager so the dialog belongs to this fragment; nothing is shown
        // while the fragment is detached or has no activity.
        if (isAdded && !isDetached && activity != null) {
            try {
                dialogFragment.show(childFragmentManager, null)
            } catch (ex: IllegalStateException) {
                // show throws IllegalStateException when state has already been saved; the dialog
                // is then skipped and the exception only printed.
                ex.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Static entry point so code outside the class can reach the private handleBack.
         */
        @JvmStatic
        fun handleBack(fragment: PreviewFragment) = fragment.handleBack()
    }

    /* ================ Listener ================ */
    override fun setupListeners() {
        // Both registrations lead to the same handleBack, so every back route follows the
        // own-video or dialog branch.
        observeBackPress { handleBack() }
        pushUUBackPressAnalytics { handleBack() }
        binding!!.rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        // For own videos the PreviewClickListener with code 1 replaces the back flow; otherwise
        // discarding works like pressing back.
        binding!!.btnDiscard.setOnClickListener(if (isMyVideo) PreviewClickListener(this, 1) else View.OnClickListener { handleBack() })
        // Mirrors the discard button so the icon and the button behave the same way.
        binding!!.ivDelete.setOnClickListener(if (isMyVideo) PreviewClickListener(this, 1) else View.OnClickListener { handleBack() })
        binding!!.btnSave.setOnClickListener(PreviewClickListener(this, 0))
        // Runs the PreviewAction with code 6 once the first frame has rendered.
        playerManager.onFirstFrameRendered = PreviewAction(this, 6)
        // binding?.let skips the update when the callback fires after the view is gone; the
        // control button is visible exactly while playback is stopped.
        playerManager.onPlayingChanged = { isPlaying -> binding?.let { it.controlButton.isVisible = !isPlaying } }
    }

    override fun onDestroyView() {
        val videoPlayer = playerManager
        // Released before super and set to null, so later taps, callbacks and onPause find no
        // player and skip their work.
        videoPlayer.player?.release()
        videoPlayer.player = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Only pauses; the player is kept so onResume can continue with it.
        playerManager.player?.playWhenReady = false
        super.onPause()
    }

    override fun onResume() {
        // Hands the path back to the manager before the screen_view event is logged.
        playerManager.resume(filePath)
        super.onResume()
        val context = requireContext()
        val screenName = if (isMyVideo) {
            "MyVideo_DetailVideo"
        } else {
            "DetailVideo_PreviewResult"
        }
        // The same name is sent as both screen_name and screen_class.
        AnalyticsClient(context).create().tracker().logEvent(
            bundleOf("screen_name" to screenName, "screen_class" to screenName),
            "screen_view"
        )
    }
}
