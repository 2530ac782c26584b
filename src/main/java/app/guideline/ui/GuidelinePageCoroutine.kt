/*
 * Extension on GuidelineFragment that moves its pager to a page and sets the action button text.
 * On the last GuidelineItem page, the first visit runs a countdown before enabling the button. It
 * then shows a native ad for pages 0 to 2 and logs per-page analytics plus a screen_view event.
 * The fragment's isFirstLaunch flag is shared state: the countdown runs only while it is false.
 */
package app.guideline.ui

import ads.core.Analytics
import ads.core.CoroutineLauncher
import ads.core.FragmentExtensions
import ads.core.InterstitialAdProvider
import analytics.AnalyticsProvider
import bundles.BundleBuilder
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.GuidelineItem
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.guideline.GuidelineFragment
import ui.ResultCompat
import params.EventParam
import scopes.LifecycleScopes
import utils.StreamUtils

/**
 * Binds the guideline page at [page]: pager position, action button,
 * native ad and analytics.
 */
fun GuidelineFragment.bindGuidelinePage(page: Int) {
    // binding!! requires the fragment's view to exist when this is called.
    binding!!.pager.currentItem = page

    //Set StartQuiz button and its content
    if (page == StreamUtils.lastIndex(GuidelineItem.entries)) {
        // The flag is set right after the coroutine is launched, not when it ends, so any later
        // bind of this page takes the else branch.
        if (!isFirstLaunch) {
            binding?.actionButton?.isEnabled = false
            // Inside the coroutine, binding is read with safe calls at every step because it may
            // be null by the time the coroutine resumes.
            CoroutineLauncher.launch(LifecycleScopes.scopeOf(this)) {
                // Each tick shows i (3, then 2, then 1) in grey and waits 1000L. The button is
                // therefore re-enabled after about three seconds.
                for (i in 3 downTo 1) {
                    this@bindGuidelinePage.binding?.actionButton?.text =
                        context?.getString(R.string.guideline_button_result_second, i)
                    this@bindGuidelinePage.binding?.actionButton?.let {
                        ResultCompat.setTextColorRes(it, R.color.colorGrey)
                    }
                    // Wait a second
                    InterstitialAdProvider.delay(1000L)
                }
                // Post-countdown: restore the button to its normal state
                this@bindGuidelinePage.binding?.actionButton?.text =
                    context?.getString(R.string.guideline_button_start_quiz)
                this@bindGuidelinePage.binding?.actionButton?.let {
                    ResultCompat.setTextColorRes(it, R.color.colorRed)
                }
                // The button is enabled only after its text and red color are restored.
                this@bindGuidelinePage.binding?.actionButton?.isEnabled = true
            }
            isFirstLaunch = true
        } else {
            binding?.actionButton?.text =
                context?.getString(R.string.guideline_button_start_quiz)
        }
    } else {
        binding!!.actionButton.text =
            context?.getString(R.string.guideline_button_continue)
    }
    // Pages 0 and 1 share one ad key and page 2 has its own; any other page shows no native ad.
    val nativeAdKey = when (page) {
        0, 1 -> "native_guide2"
        2 -> "native_guide3"
        else -> null
    }
    if (nativeAdKey != null) {
        FragmentExtensions.showNativeAd(this, binding!!.nativeAdView, nativeAdKey)
    }
    // Analytics
    when (page) {
        0 -> Analytics.trackEvent(this, "osv_guideline1", null)
        1 -> Analytics.trackEvent(this, "osv_guideline2", null)
        2 -> Analytics.trackEvent(this, "osv_guideline3", null)
    }
    // For any page outside 0 to 2 the function returns here, so no screen_view is logged. Pager
    // and button are already set by this point.
    val screenName = when (page) {
        0 -> "DetailVideo_Guideline1"
        1 -> "DetailVideo_Guideline2"
        2 -> "DetailVideo_Guideline3"
        else -> return
    }
    // requireContext throws IllegalStateException if the fragment is not attached. The same screen
    // name is sent as both screen_name and screen_class.
    val firebaseAnalytics = AnalyticsProvider(requireContext()).get()
    firebaseAnalytics.tracker().logEvent(
        BundleBuilder.bundleOf(
            EventParam(
                "screen_name", screenName
            ),
            EventParam(
                "screen_class", screenName
            )
        ),
        "screen_view",
    )
}
