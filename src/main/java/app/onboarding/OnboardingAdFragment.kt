/*
 * Shows one onboarding page that holds a native ad. initViews observes the ad id from the
 * AdViewModel, and each id goes to loadAd. loadAd either displays at once or shows a loading
 * layout and starts a load with a TaskRunnable. displayAd swaps the loading layout for the native
 * view and hands the view and the main-thread handler to AdManager.show. The fragment stays on
 * EventBus from view creation until onDestroy, so onMessageEvent can clear the handler's pending
 * work when onboarding moves to a non-ad item.
 */
package app.onboarding

import ads2.AdManager
import analytics.AnalyticsProvider
import fragment.BaseBindingFragment
import ads.tracking.TaskRunnable
import com.braly.ads.ads.utility.OnOnboardingItemChange
import com.google.firebase.analytics.FirebaseAnalytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import databinding.OnboardAdBinding

class OnboardingAdFragment : BaseBindingFragment<OnboardAdBinding>(OnboardAdBinding::inflate) {
    /**
     * Built on first access with no locking, so only the main thread may touch it; switchId 0
     * makes ViewModelCreator resolve an AdViewModel, which the cast in initViews depends on.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this,null,StoreOwnerProducer(this,2),null,null,0))
    override fun applySystemBarColors() {}

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so ids stop arriving once
     * the view is destroyed while the fragment lives on.
     */
    override fun initViews() {
        (viewModel as AdViewModel).adLiveData.observe(viewLifecycleOwner, FragmentObserver(onDataReceived = { adId: String -> loadAd(adId) }))
    }
    /**
     * Posts to the main thread; it is passed to AdManager.show, and both onMessageEvent and
     * onDestroy empty its queue.
     */
    private val handler = Handler(Looper.getMainLooper())
    fun loadAd(index: String) {
        val context = requireActivity()
        // Throws if getInstance returns null.
        AdManager.getInstance(context)!!.let {
            // Show right away when the placement or the backup native ad is ready, otherwise load it.
            if (it.isLoaded(index) || it.isLoaded("native_backup")) {
                displayAd(it,index)
            } else {
                // Needs a live view, since binding is forced non-null here.
                binding!!.loadingLayout.root.isVisible = true
                // The loader is given this task along with the placement id.
                val task = TaskRunnable(this, it,index, 20)
                it.adLoader.load(requireActivity(), index,  task)
            }
        }
    }

    companion object {
        const val INDEX = 0

        /** The ad page for onboarding item type [adsType] ("advertisement_1" or "advertisement_2"). */
        fun newInstance(adsType: String) = OnboardingAdFragment().apply { arguments = bundleOf("ADS_TYPE" to adsType) }
    }

    /**
     * If the view is already gone, binding is null and nothing happens.
     */
    fun displayAd(adManager: AdManager,index: String) {
        binding?.let {
            val ad = it.nativeAdView
            ad.isVisible = true
            it.loadingLayout.root.isVisible = false
            adManager.show(this, handler, index, ad)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check lets a fragment that never reached onViewCreated be destroyed without an
        // unregister error.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be created more than once during one fragment lifetime, and registering
        // twice would throw; the guard prevents that.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnOnboardingItemChange?) {
        if (context != null) {
            // A null event gives a null itemType, which matches neither type, so it clears too.
            // For example, "advertisement_2" keeps pending callbacks, while any other type clears
            // them.
            if (event?.itemType != "advertisement_1" && event?.itemType != "advertisement_2"){
                handler.removeCallbacksAndMessages(null)
            }
        }

    }
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val simpleName = OnboardingAdFragment::class.java.simpleName
        // Runs on each resume, so returning to the page logs another screen_view with
        // "OnboardingAdFragment" as both name and class.
        val analytics: FirebaseAnalytics = AnalyticsProvider(context).create().getFirebaseAnalytics()
        analytics.logEvent("screen_view", bundleOf("screen_name" to simpleName, "screen_class" to simpleName))
    }
}
