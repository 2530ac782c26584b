/*
 * Walks the user through a paged guideline before recording. The current page lives in a
 * fragment-scoped GuidelineViewModel, and a collector rebinds the screen whenever it changes. Next
 * advances that page and logs a per-page event. On the last GuidelineItem, Next instead selects
 * the video's sound and filter on the activity-scoped FilterViewModel and navigates to the camera
 * with the same video. Opening the screen clears the pref_show_guideline flag.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import callbacks.OnPageChangeCallbackAdapter
import app.dispatch2.DispatchLambda
import app.camera.CameraFragmentArgs
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.GuidelineItem
import ads.core.Analytics
import ads.core.launchInScope
import common.navigateTo
import common.onBackPressed
import common.onFragmentResult
import common.popBackStack
import databinding.GuidelineFragmentBinding
import app.guideline.ui.GuidelineFragmentArgs
import app.guideline.ui.bindGuidelinePage
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import onboarding.GuidelinePagerAdapter
import app.media.selection.FilterViewModel
import app.media.selection.GuidelineViewModel

class GuidelineFragment : BaseFragment<GuidelineFragmentBinding>(), View.OnClickListener {

    companion object {
        private const val initialIndex = 0
    }

    /**
     * Created in setupContent with this fragment as host; null before that.
     */
    private var pagerAdapter: GuidelinePagerAdapter? = null
    private val args by navArgs<GuidelineFragmentArgs>()
    var isFirstLaunch = false


    /**
     * Navigation argument whose soundId and filterId are selected on the shared view model; the
     * whole object is forwarded to the camera screen.
     */
    private val video by lazy { args.video }

    private val viewModel by viewModel<GuidelineViewModel>()

    /**
     * Exposes the fragment-scoped GuidelineViewModel to other code; Java callers see it as
     * viewModelOf.
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel
    private val videoViewModel by activityViewModel<FilterViewModel>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): GuidelineFragmentBinding {
        return GuidelineFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun setupListeners() {
        onBackPressed {
            handleBackPress()
        }
        onFragmentResult { }
        binding.tvNext.setOnClickListener(this)
        // Each page-change callback value is forwarded to a DispatchLambda built with this
        // fragment.
        binding.viewPager.registerOnPageChangeCallback(OnPageChangeCallbackAdapter { DispatchLambda(this, 7)(it) })
    }

    override fun setupContent() {
        // Cleared as soon as content is set up, so the flag is false even if the user backs out
        // before the last page.
        preferences().sharedPreferences.edit().putBoolean("pref_show_guideline", false).apply()
        pagerAdapter = GuidelinePagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.dotsIndicator.setViewPager2(binding.viewPager)
    }

    override fun observeState() {
        // Next only changes the view model's page; this collector does the rebinding through
        // bindGuidelinePage.
        viewModel.currentPage.launchInScope(viewLifecycleOwner){ position->
            bindGuidelinePage(position)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> {
                val currentPage = viewModel.currentPage.value
                // On the last guideline entry, Next leaves for the camera instead of advancing;
                // with three entries, for example, lastIndex is 2.
                if (currentPage == GuidelineItem.entries.lastIndex) {
                    Analytics.logEvent(this, "click_next_guideline3", null)
                    // Sound and filter are selected on the activity-scoped view model before
                    // navigation happens.
                    videoViewModel.selectSound(video.soundId)
                    videoViewModel.selectFilter(video.filterId)
                    navigateTo(CameraFragmentArgs(video).toBundle(), R.id.action_guidelineFragment_to_cameraFragment)
                } else {
                    // Pages 0 to 2 each log an event; any other page below the last logs nothing
                    // but still advances.
                    when (viewModel.currentPage.value) {
                        0 -> Analytics.logEvent(this, "click_next_guideline1", null)
                        1 -> Analytics.logEvent(this, "click_next_guideline2", null)
                        2 -> Analytics.logEvent(this, "click_next_guideline3", null)

                    }
                    // Advances by one, so from page 0 this sets 1 and the collector rebinds.
                    viewModel.setCurrentPage(viewModel.currentPage.value+1)

                }
            }
        }
    }

    /**
     * Logs an event only for pages 0, 1 and 2, then always pops the whole guideline screen rather
     * than stepping back a page.
     */
    private fun handleBackPress() {
        when (viewModel.currentPage.value) {
            initialIndex -> Analytics.logEvent(this, "click_back_guideline1", null)
            1 -> Analytics.logEvent(this, "click_back_guideline2", null)
            2 -> Analytics.logEvent(this, "click_back_guideline3", null)

        }
        popBackStack()
    }



}
