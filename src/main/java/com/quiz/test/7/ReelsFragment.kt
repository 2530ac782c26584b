package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.reels

import app.media.adapters.HomePagerAdapter
import analytics.AnalyticsBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Video
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.VideoAds
import databinding.FragmentBindingHolder
import app.reels.ReelsFragmentArgs
import utils.collectWithLifecycle
import utils.loadOnceAdBanner
import utils.logEvent
import utils.popBackStack
import utils.registerBackPressed
import utils.setupToolbar
import utils.showAdFullBack

class ReelsFragment : BaseFragment<FragmentBindingHolder>() {

  private var adapter: HomePagerAdapter? = null

  /**
   * The video is read from the navigation arguments on first access, not when the fragment is
   * constructed.
   */
  private val video: Video by lazy {
    args.video()
  }

  val videoAds: MutableList<VideoAds> by lazy {
    mutableListOf()
  }

  private val args by navArgs<ReelsFragmentArgs>()

  /**
   * -1 means no page has been selected yet. onPageSelected overwrites it with the pager position,
   * and handleBackPreview uses it as an index into videoAds.
   */
  private var currentPosition: Int = -1


  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): FragmentBindingHolder {
    return FragmentBindingHolder.inflate(inflater, container, false)
  }


  override fun setupListeners() {
    setupToolbar {
      handleBackPreview(this@ReelsFragment)
    }

    registerBackPressed {
      handleBackPreview(this@ReelsFragment)
    }

    binding.pager.let { vp ->
      vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // Stores the selected page so that back handling can find the matching videoAds entry.
        override fun onPageSelected(position: Int) {
          currentPosition = position
          super.onPageSelected(position)
        }
      })
    }
  }

  override fun setupViews() {
    adapter = HomePagerAdapter(this)

    binding.pager.apply {
      adapter = this@ReelsFragment.adapter
      overScrollMode = View.OVER_SCROLL_NEVER
    }

    loadOnceAdBanner(
      "banner_trend",
      "native_trend",
      binding.banner,
      binding.nativeAdView,
      this::guideView
    )
  }

  override fun observeData() {
    mainViewModel().uiState.collectWithLifecycle(viewLifecycleOwner) {
      // Each emitted state replaces the adapter content, along with the fixed video from the
      // arguments. The safe call skips the submit while the adapter is still null.
      adapter?.submit(list = it, video = video)
    }
  }

  /**
   * Logs the back click with the video's id. popBackStack runs only inside the callback given to
   * showAdFullBack.
   */
  private fun handleBackPreview(fragment: ReelsFragment) {
    fragment.logEvent(
      "click_back_preview",
      hashMapOf(
        "video_id" to fragment.video.videoIdName
      )
    )

    // The full-screen ad is only shown once a page has been selected and it holds a video
    if (fragment.currentPosition != -1 && fragment.videoAds[fragment.currentPosition].video != null) {
      fragment.showAdFullBack("full_back_trend") {
        fragment.popBackStack()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    val context = requireContext()
    // Sent on every resume, so coming back to this screen logs another screen_view.
    AnalyticsBuilder(context).build().tracker().track(
      bundleOf(
        FirebaseAnalytics.Param.SCREEN_NAME to "DetailVideo_PreviewTrending",
        FirebaseAnalytics.Param.SCREEN_CLASS to "DetailVideo_PreviewTrending",
      ),
      "screen_view"
    )
  }
}
