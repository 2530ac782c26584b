/*
 * Shows the onboarding pages in a ViewPager2. The adapter and the page-selection code both read
 * the same lazily built pages list, so a selected position always indexes that list. Config, items
 * and pages each come from an OnboardingItemsProvider initializer with selector 0, 1 or 2,
 * resolved on first read. Each page selection posts OnOnboardingItemChange on the default
 * EventBus, requests a native ad on the two advertisement page types, and passes the position to
 * the auto-swipe callback. One main-looper Handler is shared by that callback and its
 * TaskRunnable, and onDestroy empties it.
 */
package com.norridor.ui.fragment.onboarding

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.AdSwipeTimeProvider
import app.onboarding.AdViewModel
import app.onboarding.AutoSwipeCallback
import app.onboarding.OnboardingFragmentArgs
import app.onboarding.OnboardingItemsProvider
import app.onboarding.OnboardingNextClickListener
import app.runner.TaskRunnable
import com.braly.ads.ads.utility.OnOnboardingItemChange
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem
import databinding.FragmentOnboardingBinding
import fragment.EdgeToEdgeFragment
import listener.OnboardingFinishListener
import onboarding.OnboardingPagerAdapter
import org.greenrobot.eventbus.EventBus

/**
 * The onboarding pages: a pager over the config's items (with the native ad pages the ad config
 * turns on), a Next button that ends on the last page, and an auto-advance per page.
 */
class CommonOnBoardingModuleFragment : EdgeToEdgeFragment<FragmentOnboardingBinding>() {
    private val navArgs by navArgs<OnboardingFragmentArgs>()
    val args: Lazy<OnboardingFragmentArgs> = lazy { navArgs }
    val onboardingConfig: Lazy<OnboardingConfig> = lazy(OnboardingItemsProvider(this, 0)) as Lazy<OnboardingConfig>
    val items: Lazy<List<OnboardingItem>> = lazy(OnboardingItemsProvider(this, 1)) as Lazy<List<OnboardingItem>>
    val pages: List<OnboardingItem> by lazy(OnboardingItemsProvider(this, 2)) as Lazy<List<OnboardingItem>>

    var finishListener: OnboardingFinishListener? = null

    /**
     * Pending auto-swipe work is posted here; removeCallbacksAndMessages(null) in onDestroy drops
     * all of it, so none of it runs on a destroyed fragment.
     */
    private val autoSwipeHandler = Handler(Looper.getMainLooper())
    private val swipeTimeProvider = AdSwipeTimeProvider()

    fun onboardingPages(): List<OnboardingItem> = pages

    override fun createBinding(): FragmentOnboardingBinding = FragmentOnboardingBinding.inflate(layoutInflater)

    override fun isEdgeToEdgeEnabled(): Boolean = onboardingConfig.value.edgeToEdge

    override fun initData() {
        // Throws NullPointerException if initData runs before the binding exists.
        val binding = binding!!
        binding.viewPager.adapter = OnboardingPagerAdapter(this, pages)
        val autoSwipe = AutoSwipeCallback(autoSwipeHandler, TaskRunnable(this, autoSwipeHandler, swipeTimeProvider), swipeTimeProvider)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val type = pages[position].type
                EventBus.getDefault().post(OnOnboardingItemChange(type))
                // Page types other than these two request no ad; for example, selecting a page of
                // type "advertisement_2" requests placement "native_onboard_full_2".
                if (type == "advertisement_1") adViewModel().requestAd("native_onboard_full_1")
                if (type == "advertisement_2") adViewModel().requestAd("native_onboard_full_2")
                autoSwipe(position)
            }
        })
        binding.nextButton.setOnClickListener(OnboardingNextClickListener(this, 0))
    }

    /**
     * Scoped to the activity, so every call returns the one AdViewModel that the activity and its
     * other fragments share; requireActivity throws when the fragment is not attached.
     */
    private fun adViewModel(): AdViewModel = ViewModelProvider(requireActivity())[AdViewModel::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves finishListener null.
        if (context is OnboardingFinishListener) {
            finishListener = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        autoSwipeHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity it has left.
        finishListener = null
    }
}
