/*
 * Shows the locally stored videos in a grid. initViews attaches the adapter and grid layout, and
 * observeFlow asks LocalVideosViewModel to load, then submits each emitted list to the adapter.
 * Screen analytics are logged when the view is set up and again on every resume.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment

import app.media.adapters.VideoLocalAdapter
import app.dispatch2.DispatchLambda
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.MyVideoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.isTablet
import utils.launchInScope
import utils.logScreenOpen
import viewmodel.LocalVideosViewModel

class MyVideoFragment : BaseFragment<MyVideoBinding>() {

    private val viewModel: LocalVideosViewModel by viewModel()

    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter.
     */
    private val adapter by lazy {
        VideoLocalAdapter(DispatchLambda(this, 6))
    }

    companion object {
        const val defaultSpanCount = 0
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MyVideoBinding {
        return MyVideoBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        binding.recyclerView.apply {
            adapter = this@MyVideoFragment.adapter
            val context = requireContext()
            // Tablets get three columns and other devices get two.
            val spanCount = if (isTablet(this@MyVideoFragment)) 3 else 2
            layoutManager = GridLayoutManager(context, spanCount)
            itemAnimator = DefaultItemAnimator()
        }
        logScreenOpen(this, "osv_my_videos", null)
    }

    override fun observeFlow() {
        // Loading is requested before collection starts, and this happens again each time
        // observeFlow runs.
        viewModel.loadLocalVideos()
        viewModel.videos.launchInScope(viewLifecycleOwner) { videos ->
            adapter.submitList(videos)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a SCREEN_VIEW event each time the screen comes back to the foreground.
        AnalyticsBuilder(requireContext()).build().events().run {
            val params = bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "MyVideo_List",
                FirebaseAnalytics.Param.SCREEN_CLASS to "MyVideo_List"
            )
            logEvent(params, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
    }
}
