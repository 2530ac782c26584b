/*
 * Robolectric tests of the app's ad layer, reached through AdManager. They cover native placements
 * that fall back to a house ad, house ads built from the remote-config recommendations, app-open
 * ads on return to the foreground, rewarded loading across a list of units, and blocking a unit
 * after load errors. setUp re-runs androidx-startup and clears static ad state. tearDown stops the
 * activity and removes the app-open observer, because the process lifecycle outlives each test.
 */
package ads2

import adcallbacks.AdListener
import ads.admob.RewardedAdHolder
import ads.config.AdUnitConfig
import ads.listener.RewardedLoadListener
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.appopen.AppOpenAdManager
import com.braly.ads.NativeAdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.LanguagePrefs
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    /**
     * The fragment's root is layout_native_ad, which hostAd casts to NativeAdView.
     */
    class AdHostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.layout_native_ad, container, false)
    }

    /**
     * Only hostAd sets this, so tearDown checks that it is initialized before using it.
     */
    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        // androidx-startup keeps its initializers across Robolectric's fresh applications; drop
        // them so the process lifecycle tracks this test's activities.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // This re-runs the androidx-startup initializers for this test's fresh application.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        // AdManager keeps a static singleton; clearing it makes getInstance build a new one.
        AdManager.instance = null
        AppOpenAdManager.isShowing = false
    }

    @After
    fun tearDown() {
        // The process lifecycle outlives a test: no activity may stay started.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // ProcessLifecycleOwner sends its pause and stop events only after a short delay, and one
        // second of idling lets them arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The app-open manager watches the process lifecycle; removing it stops it from reacting
        // to the next test's activities.
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenAdManager.instance!!)
        AdManager.instance = null
        stopKoin()
    }

    private fun hostAd(): Pair<Fragment, NativeAdView> {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // The content FrameLayout gets a generated id so the fragment transaction has a container.
        activity.setContentView(FrameLayout(activity).apply { id = View.generateViewId() })
        val fragment = AdHostFragment()
        // commitNow makes the fragment's view exist before requireView is called.
        activity.supportFragmentManager.beginTransaction().add(activity.findViewById<View>(android.R.id.content).let { (it as ViewGroup).getChildAt(0).id }, fragment).commitNow()
        return fragment to fragment.requireView() as NativeAdView
    }

    /**
     * Parses the remote-config "recommendations" JSON array, the list the house ads are built
     * from.
     */
    private fun recommendations() = JSONArray(FirebaseRemoteConfig.getInstance().getString("recommendations")).let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }
    }

    @Test
    fun nativePlacementFallsBackToItsBackupAndRefreshes() {
        val (fragment, view) = hostAd()
        val ads = AdManager.getInstance(fragment.requireActivity())
        // Only the backup placement is loaded beforehand.
        ads.nativeAds.load(fragment.requireContext(), "native_backup", null as NativeAdCallback?)
        assertTrue(ads.isLoaded("native_backup"))
        assertFalse(ads.hasPlacement("native_language_1"))

        ads.show(fragment, null, "native_language_1", view)

        // The placement had no ad: the house ad of the backup shows, and the placement loads for next time.
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(view.titleView!!.text.toString() in recommendations().map { it.getString("title") })
        // Showing an unloaded placement also starts its load for next time.
        assertTrue(ads.isLoaded("native_language_1"))

        // After refreshSeconds (30) the placement's own ad (plain AdMob content) replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // Under Robolectric the AdMob ad shows an empty title and no media.
        assertEquals("", view.titleView!!.text.toString())
        assertEquals(0, view.mediaContainer!!.childCount)
    }

    @Test
    fun houseAdBindsTheRecommendationAndOpensTheStore() {
        val (fragment, view) = hostAd()
        val ads = AdManager.getInstance(fragment.requireActivity())
        ads.adLoader.load(fragment.requireContext(), "native_backup", null as Runnable?)

        ads.show(fragment, null, "native_backup", view)

        // first throws if the shown title matches no recommendation.
        val app = recommendations().first { it.getString("title") == view.titleView!!.text.toString() }
        assertEquals(app.getString("description"), view.bodyView!!.text.toString())
        assertEquals(app.getDouble("rate").toFloat(), view.ratingBar!!.rating, 0.01f)
        assertEquals("Install", view.callToActionView!!.text.toString())

        view.callToActionView!!.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The call-to-action opens the store page for the recommendation's packageName.
        assertEquals("market://details?id=" + app.getString("packageName"), started.dataString)
    }

    /**
     * Sends the app to the background and brings it back, idling so the delayed process events and
     * the app-open show can run.
     */
    private fun returnToForeground() {
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun appOpenAdShowsOnReturnToTheForegroundOnlyWhenAllowed() {
        val manager = AppOpenAdManager.instance!!
        val shown = ArrayList<AdNetwork>()
        manager.listener = object : AdListener {
            override fun onShown(network: AdNetwork) { shown.add(network) }
            override fun onDismissed(network: AdNetwork) {}
            override fun onError(message: String) {}
        }
        hostAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The first foregrounding from hostAd may already show an ad, so only the later returns
        // are counted.
        shown.clear()

        returnToForeground()
        assertEquals(listOf(AdNetwork.ADMOB), shown)

        // An ad loaded more than 4 h ago is not shown but replaced, and the new one shows next time.
        manager.loadTime -= 5 * 3600 * 1000L
        returnToForeground()
        // The stale ad is reloaded instead of shown, so the count stays at 1.
        assertEquals(1, shown.size)
        returnToForeground()
        assertEquals(2, shown.size)

        AdManager.getInstance(controller.get()).getAdSettings().isAdsDisabled = true
        returnToForeground()
        AdManager.getInstance(controller.get()).getAdSettings().isAdsDisabled = false
        LanguagePrefs(controller.get()).preferences().edit().putBoolean("is_premium", true).commit()
        returnToForeground()
        // No ad shows while ads are disabled or while the user is premium, so the count stays at
        // 2.
        assertEquals(2, shown.size)
    }

    /**
     * Records whichever callback arrives last, either the loaded holder or the error text.
     */
    private class Result : RewardedLoadListener {
        var loaded: RewardedAdHolder? = null
        var error: String? = null
        override fun onFailure(error: String?) { this.error = error }
        override fun onLoaded(ad: RewardedAdHolder?) { loaded = ad }
    }

    private val good = "ca-app-pub-3940256099942544/5224354917"
    private val other = "ca-app-pub-3940256099942544/1111111111"

    @Test
    fun rewardedLoadThatFailsMovesOnToTheNextUnit() {
        hostAd()
        val result = Result()
        AdManager.getInstance(controller.get()).rewardLoader.loadAd(
            controller.get(), "reward", mutableListOf(AdUnitConfig(true, "admob", "broken"), AdUnitConfig(false, "admob", other), AdUnitConfig(true, "admob", good)), result
        )
        assertEquals(good, result.loaded!!.unitId)

        val none = Result()
        AdManager.getInstance(controller.get()).rewardLoader.loadAd(controller.get(), "reward", mutableListOf(AdUnitConfig(true, "admob", "broken")), none)
        // When every unit fails, the error is "Ad was not configured".
        assertEquals("Ad was not configured", none.error)
    }

    @Test
    fun unitBlockedAfterLoadErrorsIsSkipped() {
        hostAd()
        val blocker = AdUnitBlocker.instance!!
        // Only invalid-request (1) and no-fill (3) errors count, up to failedLoadLimit (3).
        repeat(3) { blocker.recordLoadError(good, LoadAdError(2, "network", "test")) }
        repeat(2) { blocker.recordLoadError(good, LoadAdError(3, "no fill", "test")) }
        assertFalse(blocker.isUnitBlocked(good))
        // Two no-fill errors plus this invalid-request error make 3, which reaches the limit and
        // blocks the unit.
        blocker.recordLoadError(good, LoadAdError(1, "invalid", "test"))
        assertTrue(blocker.isUnitBlocked(good))

        val result = Result()
        AdManager.getInstance(controller.get()).rewardLoader.loadAd(
            controller.get(), "reward", mutableListOf(AdUnitConfig(true, "admob", good), AdUnitConfig(true, "admob", other)), result
        )
        // The blocked good unit is skipped, and the next unit, other, loads.
        assertEquals(other, result.loaded!!.unitId)
    }
}
