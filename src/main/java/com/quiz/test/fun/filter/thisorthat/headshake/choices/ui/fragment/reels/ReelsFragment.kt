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
import app.reels.NewListFactory
import app.reels.ViewPagerConstraintUpdater
import app.reels.loadVideos
import app.reels.reelCategories
import utils.collectWithLifecycle
import utils.loadOnceAdBanner
import utils.logEvent
import utils.popBackStack
import utils.registerBackPressed
import utils.setupToolbar
import utils.showAdFullBack

class ReelsFragment : BaseFragment<FragmentBindingHolder>() {

  var adapter: HomePagerAdapter? = null

  /**
   * The video is read from the navigation arguments on first access, not when the fragment is
   * constructed.
   */
  val video: Lazy<Video> = lazy {
    args.video
  }

  val videoAds: MutableList<VideoAds> by lazy {
    @Suppress("UNCHECKED_CAST")
    NewListFactory() as MutableList<VideoAds>
  }

  private val args by navArgs<ReelsFragmentArgs>()

  /**
   * -1 means no page has been selected yet. onPageSelected overwrites it with the pager position,
   * and handleBackPreview uses it as an index into videoAds.
   */
  var currentPosition: Int = -1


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
      ViewPagerConstraintUpdater(this)
    )
  }

  override fun observeData() {
    sharedViewModel().reelCategories().collectWithLifecycle(viewLifecycleOwner) {
      // Each emitted state replaces the adapter content, around the fixed video from the
      // arguments. loadVideos skips the submit while the adapter is still null.
      loadVideos(it)
    }
  }

  companion object {
  /**
   * Logs the back click with the video's id. On a video page popBackStack runs inside the callback
   * given to showAdFullBack; on an ad page (or before any page) it runs at once.
   */
  fun handleBackPreview(fragment: ReelsFragment) {
    fragment.logEvent(
      "click_back_preview",
      hashMapOf(
        "video_id" to fragment.video.value.videoIdName
      )
    )

    // The full-screen ad is only shown once a page has been selected and it holds a video
    if (fragment.currentPosition != -1 && fragment.videoAds[fragment.currentPosition].video != null) {
      fragment.showAdFullBack("full_back_trend") {
        fragment.popBackStack()
      }
    } else {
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
