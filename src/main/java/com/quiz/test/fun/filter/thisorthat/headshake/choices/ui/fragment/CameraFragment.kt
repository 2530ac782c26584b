/*
 * Records video with the otalia CameraView in video mode with AAC audio, while the user picks a
 * time limit and a countdown length, switches camera, starts or stops recording, and opens the
 * filter screen. initViews sets the defaults, the face mesh client, the camera settings and the
 * ads, and it applies the video's filter and sound once. observeViewModels then collects three
 * FilterViewModel flows for as long as the view lives. RecordingTimer is shared state:
 * selectTimeLimit sets its limit, and onDestroyView clears it and releases the listeners, the
 * detector and the camera.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import app.media.adapters.CountdownAdapter
import app.media.adapters.TimeLimitAdapter
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import base.BaseFragment
import app.camera.CameraClickAction
import app.camera.CameraFragmentArgs
import app.camera.CameraServiceFactory
import app.camera.CountdownCoroutine
import app.camera.CountdownImageCoroutine
import app.camera.FaceAngleDetectorFactory
import app.camera.FilterStateCollector
import app.camera.FrameListener
import app.camera.ViewLayoutBinder
import camera.RecordingCameraListener
import app.camera.SoundStateCollector
import app.camera.VideoRecordStateCollector
import app.camera.state.CameraState
import com.google.mlkit.vision.facemesh.FaceMeshDetection
import com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.AudioCodec
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.CountdownSelector
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimit
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TimeLimitSelector
import databinding.CameraBinding
import base.QuizBaseView
import app.media.CameraOrientation
import app.media.FaceAngleDetector
import app.media.PreviewPlayer
import app.media.RecordingTimer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ads.core.Analytics
import ads.core.launchInScope
import ads.core.launchOnIo
import ads.core.FragmentExtensions
import app.media.selection.EmojiRatingHost
import app.media.selection.FilterViewModel
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener, so the five views given "this" in setupListeners are told apart
 * by view id in onClick.
 */
class CameraFragment : BaseFragment<CameraBinding>(),
    View.OnClickListener {
    var activeFilter: QuizBaseView? = null

    val filterViewModel: FilterViewModel by activityViewModel()

    /**
     * Built lazily on first access, so onStop or onDestroyView creates it even if recording was
     * never started.
     */
    val audioPlayerHolder: PreviewPlayer by lazy {
        CameraServiceFactory(this, 0)() as PreviewPlayer
    }

    val args: CameraFragmentArgs by navArgs()

    private val timeLimitAdapter: TimeLimitAdapter by lazy {
        CameraServiceFactory(this, 3)() as TimeLimitAdapter
    }

    private val countdownAdapter: CountdownAdapter by lazy {
        CameraServiceFactory(this, 1)() as CountdownAdapter
    }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): CameraBinding {
        return CameraBinding.inflate(layoutInflater, viewGroup, false)
    }
    /**
     * Its builder is set in initViews and closed and nulled in onDestroyView, so each new view
     * gets a fresh face mesh client.
     */
    val faceMeshDetector: FaceAngleDetector by lazy { FaceAngleDetectorFactory() as FaceAngleDetector }
    val cameraOrientation: CameraOrientation by lazy { CameraServiceFactory(this, 2)() as CameraOrientation }

    override fun setupListeners() {
        FragmentExtensions.setOnBackPressed(this, CameraClickAction(this, 1))
        FragmentExtensions.setOnPermissionsGranted(this, CameraClickAction(this, 2))
        binding.layoutSoundBar.imageViewGallery.setOnClickListener(this)
        binding.layoutSoundBar.layoutSelectedSound.setOnClickListener(CameraClickCallback(this, 19))
        binding.layoutRecord.icCameraSwitchButton.setOnClickListener(this)
        binding.layoutRecord.buttonRecordVideo.setOnClickListener(this)
        binding.layoutCountdown.imageButtonCountdown.setOnClickListener(this)
        binding.layoutCountdown.imageViewPlay.setOnClickListener(this)
        // The frame processor and camera listener are removed again in onDestroyView, so each new
        // view registers only its own pair.
        binding.cameraView.addFrameProcessor(
            FrameListener(this)
        )
        binding.cameraView.addCameraListener(
            RecordingCameraListener(this)
        )

    }

    override fun initViews() {
        binding.layoutSoundBar.tvSoundName.isSelected = true
        filterViewModel.filterState.value = CameraState.Initial

        binding.layoutRecord.rcvTimeLimit.apply {
            adapter = timeLimitAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Two minutes is the default limit, and it is also written into RecordingTimer through
        // selectTimeLimit.
        selectTimeLimit(TimeLimit._2M)
        binding.layoutCountdown.rcvCountdownTime.apply {
            adapter = countdownAdapter
            itemAnimator = DefaultItemAnimator()
        }
        // Three seconds is the default countdown, the same value the record button falls back to.
        selectCountdownItem(CountdownItem._3S)
        // Face mesh detector used on the camera frames
        faceMeshDetector.builder = FaceMeshDetection.getClient(
            FaceMeshDetectorOptions.Builder().setUseCase(1).build()
        )

        binding.cameraView.apply {
            setLifecycleOwner(viewLifecycleOwner)
            mode = Mode.VIDEO
            useDeviceOrientation = false
            audio = Audio.ON
            // The bit rate is in bits per second, so 320000 is 320 kbps.
            audioBitRate = 320000
            audioCodec = AudioCodec.AAC
        }
        Analytics.logEvent(this, "osv_prerecord", null)
        FragmentExtensions.loadBannerAndNativeAd(
            this,
            "banner_camera",
            "native_camera",
            binding.banner,
            binding.nativeAdView,
            ViewLayoutBinder(this)
        )
        // The video's filter and sound are applied once, not again when the view comes back from
        // the filter or sound picker with the user's own choice.
        (CameraServiceFactory(this, 4)() as Video?)?.takeIf { !videoApplied }?.let { video ->
            videoApplied = true
            filterViewModel.selectFilter(video.filterId)
            filterViewModel.selectSound(video.soundId)
        }
    }

    /**
     * This flag is a fragment field, not a view field, so it outlives onDestroyView and keeps the
     * video's filter and sound from being applied again when the view is rebuilt.
     */
    private var videoApplied = false

    override fun observeViewModels() {
        // Each collector is bound to viewLifecycleOwner, so collection stops when the view is
        // destroyed and starts again with the next view.
        filterViewModel.cameraState.launchInScope(
            viewLifecycleOwner,
            VideoRecordStateCollector(this)
        )
        filterViewModel.soundSelection.launchInScope(
            viewLifecycleOwner,
            SoundStateCollector(this)
        )
        filterViewModel.selectedFilterFlow.launchInScope(
            viewLifecycleOwner,
            FilterStateCollector(this)
        )
    }


    /**
     * Rebuilds the whole list with exactly one entry marked selected, so the old selection is
     * cleared without tracking it.
     */
    fun selectCountdownItem(selectedItem: CountdownItem) {
        countdownAdapter.submitList(CountdownItem.entries.map { item ->
            CountdownSelector(item, item == selectedItem)
        })
        // This coroutine runs in the fragment's lifecycleScope, not the view's, unlike the
        // countdown coroutine launched on record.
        lifecycleScope.launch(block = CountdownImageCoroutine(this, selectedItem))
    }

    /**
     * Rebuilds the list with one selected entry and stores the chosen duration in the shared
     * RecordingTimer, which onDestroyView resets to 0.
     */
    fun selectTimeLimit(timeLimit: TimeLimit) {
        timeLimitAdapter.submitList(TimeLimit.entries.map { item ->
            TimeLimitSelector(item, item == timeLimit)
        })
        RecordingTimer.maximumTimeLimit = timeLimit.duration
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ic_camera_switch_button -> {
                // The camera faces front or back, and each click flips it; the analytics value is
                // read after the switch, so it names the new facing.
                when (binding.cameraView.facing) {
                    Facing.FRONT -> binding.cameraView.facing = Facing.BACK
                    Facing.BACK -> binding.cameraView.facing = Facing.FRONT
                }
                Analytics.logEvent(this, "click_swipe_camera",
                    mapOf("director" to binding.cameraView.facing.name)
                )
            }

            R.id.button_record_video -> {
                // The same button starts a countdown when the camera is not recording and stops
                // the recording when it is.
                if (!binding.cameraView.isTakingVideo) {
                    Analytics.logEvent(this, "click_play_detailed", null)
                    // If no countdown entry is marked selected, three seconds is used, matching
                    // the default set in initViews.
                    val selectedItem = countdownAdapter.currentList.firstOrNull { it.isSelected }?.countDownItem ?: CountdownItem._3S
                    val clickAction = CameraClickAction(this, 0)
                    val audioPlayer = audioPlayerHolder.player
                    try {
                        audioPlayer.stop()
                        audioPlayer.reset()
                    } catch (e: Exception) {
                        // The player may be in a state where stop or reset is not allowed
                    }
                    _binding?.tvCountdown?.visibility = View.VISIBLE
                    // The button stays disabled after the countdown starts, which blocks a second
                    // countdown from being launched by repeated taps.
                    _binding?.layoutRecord?.buttonRecordVideo?.isEnabled = false
                    // Launched in the view lifecycle scope, so the countdown is cancelled if the
                    // view is destroyed before it ends.
                    viewLifecycleOwner.lifecycleScope.launch(block = CountdownCoroutine(selectedItem, this, clickAction))
                } else {
                    Analytics.logEvent(this, "click_pause_playing", null)
                    binding.cameraView.stopVideo()
                }
            }

            R.id.image_view_gallery -> {
                Analytics.logEvent(this, "click_X_sound_preview", null)
                launchOnIo(filterViewModel, EmojiRatingHost(filterViewModel, null))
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
                // With no filter selected, "say_goodbye_1" is passed to the filter screen.
                val filterId = filterViewModel.selectedFilterFlow.value?.id ?: "say_goodbye_1"
                val bundle =
                    bundleOf("filterId" to filterId)
                FragmentExtensions.navigate(this, R.id.filterFragment, bundle)
            }
        }
    }

    override fun onDestroyView() {
        // Clears the shared timer state, so a leftover countdown timer does not keep ticking after
        // this view is gone.
        RecordingTimer.maximumTimeLimit = 0L
        RecordingTimer.countDownTimer?.cancel()
        RecordingTimer.countDownTimer = null
        val audioPlayer = audioPlayerHolder.player
        try {
            audioPlayer.stop()
            audioPlayer.reset()
        } catch (e: Exception) {
            // The player may be in a state where stop or reset is not allowed
        }
        _binding?.cameraView?.clearCameraListeners()

        _binding?.cameraView?.clearFrameProcessors()

        // Puts filterState back to Initial, the same state initViews starts from.
        filterViewModel.filterState.value = CameraState.Initial
        faceMeshDetector.builder?.close()
        faceMeshDetector.builder = null
        // destroy is called only on an opened camera.
        if (_binding?.cameraView?.isOpened == true)
            _binding?.cameraView?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A new analytics instance is built on every resume, and each resume logs one screen_view.
        val analytics = AnalyticsBuilder(requireContext()).build()
        analytics.tracker().logEvent(
            bundleOf(
                "screen_name" to "DetailVideo_PreRecord",
                "screen_class" to "DetailVideo_PreRecord"
            ),
            "screen_view"
        )
        // The camera is opened only if it is not already open, so a resume after a brief pause
        // does not open it twice.
        if (!binding.cameraView.isOpened)
            binding.cameraView.open()
    }

    /** The recording's time left, each second. */
    fun onTickTimer(millisUntilFinished: Long) {
        // Adding 999 before dividing rounds up to whole seconds: 61001 ms gives 62000 / 1000 = 62,
        // shown as "01:02", and 1 ms gives "00:01", so "00:00" appears only at 0 ms.
        val seconds = (millisUntilFinished + 999) / 1000
        // Minutes and seconds are padded to two digits; 62 seconds gives 62 / 60 = 1 and 62 % 60 =
        // 2.
        _binding?.layoutRecord?.tvTimer?.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    /** The time limit is up: the recording stops. */
    fun onFinishTimer() {
        // The safe call makes this do nothing once the view and its binding are gone.
        _binding?.cameraView?.stopVideo()
    }

    companion object {
        const val INITIAL_STATE = 0

    }

    override fun onStop() {
        super.onStop()
        val audioPlayer = audioPlayerHolder.player
        try {
            // Unlike onDestroyView, this only stops a player that is playing and does not reset
            // it, and any error is printed instead of rethrown.
            if (audioPlayer.isPlaying)
                audioPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
