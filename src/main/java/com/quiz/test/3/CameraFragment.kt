package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import app.media.adapters.CountdownAdapter
import app.media.adapters.TimeLimitAdapter
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseFragment
import app.camera.CameraClickAction
import app.camera.CameraFragmentArgs
import app.camera.CameraFrameProcessor
import app.camera.CountdownCoroutine
import app.camera.CountdownImageCoroutine
import app.camera.FilterSelectionCollector
import app.camera.FrameListener
import camera.GuideViewReference
import camera.RecordingCameraListener
import app.camera.SoundSelectionCollector
import com.applovin.mediation.nativeAds.ClickCallback
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.AudioCodec
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimit
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector
import databinding.CameraBinding
import guide.QuizBaseView
import app.media.FaceAngleDetector
import app.media.PreviewPlayer
import app.media.RecordingTimer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import scope.LifecycleScopes
import state.FilterSelection
import util.Analytics
import ads.core.CoroutineLauncher
import util.FlowHelper
import ads.core.FragmentExtensions
import viewmodel.ClearSoundJob
import app.media.selection.FilterViewModel

class CameraFragment : BaseFragment<CameraBinding>(),
    View.OnClickListener {
    var guideController: QuizBaseView? = null

    private val filterViewModel: FilterViewModel by activityViewModel()

    private val audioPlayerHolder: PreviewPlayer by lazy {
        PreviewPlayer(requireContext())
    }

    private val viewModel: CameraFragmentArgs by navArgs()

    private val timeLimitAdapter: TimeLimitAdapter by lazy {
        TimeLimitAdapter { selectTimeLimit(it) }
    }

    private val countdownAdapter: CountdownAdapter by lazy {
        CountdownAdapter { selectCountdownItem(it) }
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): CameraBinding {
        return CameraBinding.inflate(layoutInflater, viewGroup, false)
    }
    private val faceMeshDetector: FaceAngleDetector by lazy { FaceAngleDetector() }

    override fun setupListeners() {
        FragmentExtensions.setOnBackPressed(this, CameraClickAction(this, 1))
        FragmentExtensions.setOnPermissionsGranted(this, CameraClickAction(this, 2))
        binding.layoutSoundBar.imageViewGallery.setOnClickListener(this)
        binding.layoutSoundBar.layoutSelectedSound.setOnClickListener(ClickCallback(this, 19))
        binding.layoutRecord.icCameraSwitchButton.setOnClickListener(this)
        binding.layoutRecord.buttonRecordVideo.setOnClickListener(this)
        binding.layoutCountdown.imageButtonCountdown.setOnClickListener(this)
        binding.layoutCountdown.imageViewPlay.setOnClickListener(this)
        binding.cameraView.addFrameProcessor(
            FrameListener(this)
        )
        binding.cameraView.addCameraListener(
            RecordingCameraListener(this)
        )

    }

    override fun initViews() {
        binding.layoutSoundBar.tvSoundName.isSelected = true
        // The preview state lives in the activity-scoped view model, so it is reset both when this
        // screen opens and when its view is destroyed.
        filterViewModel.previewState.value = FilterSelection

        binding.layoutRecord.rcvTimeLimit.apply {
            adapter = timeLimitAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Selecting the default also writes its duration into RecordingTimer, so a limit applies
        // even if the user never taps a row.
        selectTimeLimit(TimeLimit._2M)
        binding.layoutCountdown.rcvCountdownTime.apply {
            adapter = countdownAdapter
            itemAnimator = DefaultItemAnimator()
        }
        selectCountdownItem(CountdownItem._3S)
        // Face mesh detector used on the camera frames
        faceMeshDetector.detector = FaceMeshDetection.getClient(
            FaceMeshDetectorOptions.Builder().setUseCase(1).build()
        )

        binding.cameraView.apply {
            setLifecycleOwner(viewLifecycleOwner)
            mode = Mode.VIDEO
            useDeviceOrientation = false
            audio = Audio.ON
            // 320000 bps is 320 kbps for the AAC audio track.
            audioBitRate = 320000
            audioCodec = AudioCodec.AAC
        }
        Analytics.logEvent(this, "osv_prerecord", null)
        val viewBanner = binding.banner
        val shimmerView = binding.nativeAdView
        FragmentExtensions.loadBannerAndNativeAd(
            this,
            "banner_camera",
            "native_camera",
            viewBanner,
            shimmerView,
            GuideViewReference(1, this, CameraFragment::class.java, "guideView", "guideView(Landroid/view/View;)V", 0)
        )
    }

    override fun observeViewModels() {
        // Collection is tied to the view lifecycle, so these collectors stop when the view is
        // destroyed.
        FlowHelper.collectWithLifecycle(
            filterViewModel.cameraState,
            viewLifecycleOwner,
            CameraFrameProcessor(this, null)
        )
        FlowHelper.collectWithLifecycle(
            filterViewModel.soundSelection,
            viewLifecycleOwner,
            SoundSelectionCollector(this, null)
        )
        FlowHelper.collectWithLifecycle(
            filterViewModel.selectedFilter,
            viewLifecycleOwner,
            FilterSelectionCollector(this, null)
        )
    }


    fun selectCountdownItem(selectedItem: CountdownItem) {
        // The whole list is rebuilt with exactly one entry flagged as selected, and submitList
        // works out which rows changed.
        countdownAdapter.submitList(CountdownItem.entries.map { item ->
            CountdownSelector(item, item == selectedItem)
        })
        CoroutineLauncher.launch(
            LifecycleScopes.of(this),
            null,
            0,
            CountdownImageCoroutine(this, selectedItem, null),
            3
        )
    }

    fun selectTimeLimit(timeLimit: TimeLimit) {
        timeLimitAdapter.submitList(TimeLimit.entries.map { item ->
            TimeLimitSelector(item, item == timeLimit)
        })
        RecordingTimer.selectedDuration = timeLimit.duration
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ic_camera_switch_button -> {
                // Only FRONT and BACK are handled; any other facing value leaves the camera
                // unchanged.
                when (binding.cameraView.facing) {
                    Facing.FRONT -> binding.cameraView.facing = Facing.BACK
                    Facing.BACK -> binding.cameraView.facing = Facing.FRONT
                }
                // Logged after the switch, so the event carries the new facing.
                Analytics.logEvent(this, "click_swipe_camera",
                    mapOf("director" to binding.cameraView.facing.name)
                )
            }

            R.id.button_record_video -> {
                // One button both starts and stops recording, depending on whether the camera is
                // already taking video.
                if (!binding.cameraView.isTakingVideo) {
                    Analytics.logEvent(this, "click_play_detailed", null)
                    // Falls back to the same 3-second countdown that initViews selects, in case no
                    // row is flagged as selected.
                    val selectedItem = countdownAdapter.currentList.firstOrNull { it.isSelected }?.countDownItem ?: CountdownItem._3S
                    val clickAction = CameraClickAction(this, 0)
                    val audioPlayer = audioPlayerHolder.mediaPlayer
                    // Stop and reset put the preview player back to idle so its sound is not
                    // playing when recording starts.
                    try {
                        audioPlayer.stop()
                        audioPlayer.reset()
                    } catch (e: Exception) {
                        // The player may be in a state where stop or reset is not allowed
                    }
                    // The record button stays disabled while the countdown runs, so a second tap
                    // cannot launch another countdown on top of it.
                    _binding?.tvCountdown?.visibility = View.VISIBLE
                    _binding?.layoutRecord?.buttonRecordVideo?.isEnabled = false
                    CoroutineLauncher.launch(
                        LifecycleScopes.of(this),
                        null,
                        0,
                        CountdownCoroutine(selectedItem, this, clickAction, null),
                        3
                    )
                } else {
                    Analytics.logEvent(this, "click_pause_playing", null)
                    binding.cameraView.stopVideo()
                }
            }

            R.id.image_view_gallery -> {
                Analytics.logEvent(this, "click_X_sound_preview", null)
                FlowHelper.launchInScope(filterViewModel, ClearSoundJob(filterViewModel, null, null))
            }

            R.id.image_button_countdown -> {
                Analytics.logEvent(this, "click_countdown_item", null)
                // Toggles between VISIBLE and INVISIBLE, so the list keeps its layout space while
                // hidden.
                binding.layoutCountdown.rcvCountdownTime.isInvisible =
                    !binding.layoutCountdown.rcvCountdownTime.isInvisible
            }

            R.id.image_view_play -> {
                Analytics.logEvent(this, "click_other_filter_preview", null)
                // When no filter is selected, a fixed default id is used.
                val filterId = filterViewModel.selectedFilter.value?.id ?: "say_goodbye_1"
                val bundle =
                    bundleOf("filterId" to filterId)
                FragmentExtensions.navigate(this, 2131362217, bundle)
            }
        }
    }

    override fun onDestroyView() {
        // RecordingTimer is shared state that outlives this view, so its limit and pending timer
        // are cleared here; otherwise the timer could still fire after the view is gone.
        RecordingTimer.maximumTimeLimit = 0L
        RecordingTimer.countDownTimer?.cancel()
        RecordingTimer.countDownTimer = null
        val audioPlayer = audioPlayerHolder.mediaPlayer
        try {
            audioPlayer.stop()
            audioPlayer.reset()
        } catch (e: Exception) {
            // The player may be in a state where stop or reset is not allowed
        }
        // Listeners and frame processors are removed before the camera is destroyed, so no
        // callback reaches this fragment after its binding is released.
        _binding?.cameraView?.clearCameraListeners()

        _binding?.cameraView?.clearFrameProcessors()

        filterViewModel.previewState.value = FilterSelection
        // The detector is closed and nulled because the lazy holder outlives the view; initViews
        // gives it a fresh client the next time the view is created.
        faceMeshDetector.detector?.close()
        faceMeshDetector.detector = null
        // Destroy is only called on a camera that is open; onResume reopens it when needed.
        if (_binding?.cameraView?.isOpened == true)
            _binding?.cameraView?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val analytics = AnalyticsBuilder(requireContext()).build()
        analytics.tracker().logEvent(
            bundleOf(
                "screen_name" to "DetailVideo_PreRecord",
                "screen_class" to "DetailVideo_PreRecord"
            ),
            "screen_view"
        )
        // The camera is opened only when it is not already open.
        if (!binding.cameraView.isOpened)
            binding.cameraView.open()
    }

    companion object {
        const val INITIAL_STATE = 0

    }

    override fun onStop() {
        super.onStop()
        val audioPlayer = audioPlayerHolder.mediaPlayer
        try {
            // Only a playing player is stopped here; MediaPlayer throws IllegalStateException when
            // stop is called in some states.
            if (audioPlayer.isPlaying)
                audioPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
