/*
 * Hosts the home trending screen. On view setup it sets the background, logs the screen and loads
 * a native ad into nativeAdView. observeFlows hands the shared CategoryViewModel's items and
 * resetPage flows to TrendingListUpdateCoroutine and TrendingResetPageCoroutine, each given this
 * fragment, and every resume logs a Firebase screen-view event.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.trending

import app.media.adapters.HomePagerAdapter
import app.media.selection.CategoryViewModel
import app.trending.TrendingListUpdateCoroutine
import app.trending.TrendingResetPageCoroutine
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import databinding.TrendingBinding
import util.Analytics
import util.launchInScope
import util.loadNativeAd

class TrendingFragment : BaseFragment<TrendingBinding>() {

    /**
     * Not assigned here; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adLoader: HomePagerAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The trending categories (the activity's). */
    fun viewModel(): CategoryViewModel = sharedViewModel()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): TrendingBinding {
        return TrendingBinding.inflate(layoutInflater, container, false)
    }

    override fun setupViews() {
        with(binding) {
            //Background
            Analytics.setBackgroundImage(background, R.drawable.bg_home)

            //Log screen
            Analytics.logScreen(this@TrendingFragment, "osv_home", null)

            //Load native ads
            loadNativeAd(nativeAdView, "native_home_item")
        }
    }

    override fun observeFlows() {
        // Reads viewLifecycleOwner, which throws IllegalStateException before the view exists, so
        // this must run after view creation.
        viewModel().items.launchInScope(viewLifecycleOwner, TrendingListUpdateCoroutine(this))

        viewModel().resetPage.launchInScope(viewLifecycleOwner, TrendingResetPageCoroutine(this))
    }


    /**
     * Runs on every resume, so returning to this screen logs another screen view.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        AnalyticsBuilder(context).build()
            .logEvent(
                bundleOf(
                    FirebaseAnalytics.Param.SCREEN_NAME to "Home_ListFeatures",
                    FirebaseAnalytics.Param.SCREEN_CLASS to "Home_ListFeatures"
                ), FirebaseAnalytics.Event.SCREEN_VIEW
            )
    }
}
