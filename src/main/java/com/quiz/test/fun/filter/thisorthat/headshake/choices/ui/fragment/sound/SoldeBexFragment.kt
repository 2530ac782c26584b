/*
 * Lists sounds so one can be chosen, loads them through a view model, previews the selection and
 * hands the choice back. observeSounds starts loading the sounds for soundId and collects
 * soundsFlow with SoundListCollector. onSoundListRefreshed takes each refreshed list and previews
 * the selected sound from the second non-empty update on. Tapping the done icon passes the first
 * selected sound to SelectSoundCoroutine and navigates up. The adapter, the sound player and
 * soundId are built lazily by SoldeBexFactory, and the player is paused in onPause and released in
 * onDetach.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.sound

import app.media.adapters.SoundAdapter
import analytics.AnalyticsFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import args.ArgumentsLazy
import base.BaseFragment
import binding.BindingHolder
import bundle.BundleUtils
import com.braly.ads.NativeAdView
import com.google.android.material.appbar.MaterialToolbar
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.SoundPresentationModel
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import core.EventParam
import databinding.SoundSelectorBinding
import app.onboarding.ViewModelCreator
import androidx.viewbinding.ViewBindings
import media.SoundPlayer
import soldebex.SoundListCollector
import soundscreen.SoldeBexCallback
import soldebex.SoldeBexFactory
import soldebex.SoldeBexFragmentArgs
import store.StoreProducer
import util.Analytics
import ads.core.AppUtils
import ads.core.FragmentExtensions
import app.media.selection.FilterViewModel
import app.media.selection.LoadSoundsCoroutine
import viewmodel.SelectSoundCoroutine
import ads.DispatchTask
import app.media.SoundRepository

class SoldeBexFragment : BaseFragment<SoundSelectorBinding>(), View.OnClickListener {
    companion object {
        const val defaultIndex: Int = 0
    }

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the view model must be read from one thread
     * only. The creator is given a lambda that returns the host activity.
     */
    private val viewModel: FilterViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(
            this,
            null,
            { requireActivity() },
            null,
            null,
            11
        )
    ) as Lazy<FilterViewModel>
    override fun createBinding(layoutInflater: LayoutInflater, group: ViewGroup?): SoundSelectorBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_sound_selector, group, false)
        // Every required view must be present; otherwise the ID of the first missing one is reported.
        var missingId = R.id.ivDone
        // The five views are checked in this order, and the first missing one is reported. The first
        // four are passed to SoundSelectorBinding in the same order.
        val ivDone = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivDone)
        if (ivDone != null) {
            missingId = 2131362709
            val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(inflate, 2131362709)
            if (nativeAdView != null) {
                missingId = 2131362825
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, 2131362825)
                if (progressBar != null) {
                    missingId = R.id.soundList
                    val soundList = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.soundList)
                    if (soundList != null) {
                        missingId = 2131363014
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(inflate, 2131363014)
                        if (toolbar != null) {
                            return SoundSelectorBinding(
                                inflate as ConstraintLayout,
                                ivDone,
                                nativeAdView,
                                progressBar,
                                soundList
                            )
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The saved ID is turned into its
        // resource name for the message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {
        // Two callbacks bound to this fragment are registered, one for a result and one for
        // navigation. The binding's button sends clicks to onClick, which acts only on
        // R.id.ivDone.
        FragmentExtensions.observeResult(this, SoldeBexCallback(this, 0))
        FragmentExtensions.observeNavigation(this, SoldeBexCallback(this, 1))

        binding!!.button.setOnClickListener(this)
    }

    val args: SoldeBexFragmentArgs by ArgumentsLazy(
        SoldeBexFragmentArgs::class,
        StoreProducer(this, 22)
    )
    override fun bindContent() {
        // The first access here creates the adapter through SoldeBexFactory.
        binding!!.recyclerView.adapter = adapter
        Analytics.logEvent(this, "osv_list_sounds", null)
        // The native ad is loaded into nativeAdView under the native_music key.
        FragmentExtensions.loadNative(this, binding!!.nativeAdView, "native_music")
    }

    /**
     * soundId is read once, on first use in observeSounds, and passed to LoadSoundsCoroutine.
     */
    private val soundId: String by lazy(SoldeBexFactory(this, 0)) as Lazy<String>

    override fun observeSounds() {
        // This is read before the load is launched, so it records whether soundsFlow was empty
        // beforehand. SoundListCollector receives that flag along with the fragment.
        val emptyList = viewModel.soundsFlow.value.isEmpty()
        AppUtils.launchOnMain(viewModel, LoadSoundsCoroutine(viewModel, soundId, null))
        // The collection is given viewLifecycleOwner rather than the fragment itself.
        AppUtils.launchInScope(viewModel.soundsFlow, viewLifecycleOwner, SoundListCollector(emptyList, this, null))
    }

    /**
     * Both are created on first access by SoldeBexFactory. bindContent reads adapter, while
     * onSoundListRefreshed, onPause and onDetach read playerHolder.
     */
    val playerHolder: SoundPlayer by lazy(SoldeBexFactory(this, 1)) as Lazy<SoundPlayer>
    val adapter: SoundAdapter by lazy(SoldeBexFactory(this, 2)) as Lazy<SoundAdapter>
    public override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId != null && viewId == R.id.ivDone) {
            Analytics.logEvent(this, "click_V_list_sound", null)
            // firstOrNull takes the first selected model. With none selected, sound is null, and
            // that null is passed to SelectSoundCoroutine.
            val sound: Sound? = viewModel.soundsFlow.value
                .firstOrNull { soundModel: SoundPresentationModel -> soundModel.selected }
                ?.sound
            // reloadState is set to false before the selection coroutine starts, and navigateUp
            // runs without waiting for that coroutine to finish.
            viewModel.reloadState.value = false
            AppUtils.launchOnIo(
                viewModel,
                SelectSoundCoroutine(viewModel, sound, null)
            )
            FragmentExtensions.navigateUp(this)
        }
    }

    /**
     * This exposes the private view model to callers under the JVM name viewModelOf.
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    /** After each list update: the loading view, the scroll to the selected row, and its preview from the second update on (a tap). */
    fun onSoundListRefreshed(sounds: List<SoundPresentationModel>) {
        // A diff can land after the view is gone.
        if (_binding == null) return
        DispatchTask(9, this, sounds).run()
        // listShown is read before it is updated. With updates [], then [a, b*], then [a*, b],
        // only the third previews, and it plays a. An empty update sets listShown back to false,
        // so the update right after it does not preview. The cast needs playerHolder to also be a
        // SoundRepository.
        if (listShown) (playerHolder as SoundRepository).preview(sounds.firstOrNull { it.selected }?.sound)
        listShown = sounds.isNotEmpty()
    }

    /**
     * This starts false on each new fragment instance, so the first list never triggers a preview.
     */
    private var listShown = false

    override fun onDetach() {
        super.onDetach()
        playerHolder.also {
            // Passing null removes every pending callback and message from the handler, so nothing
            // queued runs after the player below is stopped and released.
            it.handler.removeCallbacksAndMessages(null)
            it.player.also {
                it.stop()
                it.release()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        playerHolder.player.also {
            // pause keeps the player for reuse; only onDetach releases it.
            it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen_view event is logged with screen_name and screen_class both set to
        // DetailVideo_ChooseSound.
        AnalyticsFactory(requireContext()).build().tracker().logEvent(BundleUtils.bundleOf(EventParam("screen_name", "DetailVideo_ChooseSound"), EventParam("screen_class", "DetailVideo_ChooseSound")), "screen_view")
    }
}
