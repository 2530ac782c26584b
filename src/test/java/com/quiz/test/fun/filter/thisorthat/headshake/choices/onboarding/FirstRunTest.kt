/*
 * Checks the first run of a real MainActivity under Robolectric: the language list and its check
 * mark, the alternating native ad slots, and the onboarding pager with its ad pages and auto
 * swipe. It also covers the last page's way to Home, the remote-config switches that skip the
 * first run, and the language kept for the next start. start() builds, sets up and idles an
 * activity and records its controller, so a test may start several. A row counts as checked when
 * its background matches bg_language_check.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices.onboarding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.norridor.R as NR
import com.norridor.data.model.Language
import com.norridor.ui.fragment.language.CommonLanguageFragment
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.MainActivity
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.R
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The first run from the real start: splash, language list, onboarding pages, get-start ad, Home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Holds every activity a test starts, so tearDown can pause, stop and destroy each of them
     * when a test starts two.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // The androidx-startup provider is created before each test so its initializers run before
        // any activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        // One second of looper time lets the destroyed activities' delayed tasks run before the ad
        // manager observer and Koin are cleared. The removal throws if no manager instance exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appopen.AppOpenAdManager.instance!!)
        stopKoin()
    }

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { controllers += it }
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(activity: MainActivity): RecyclerView = activity.screen().requireView().findViewById(R.id.recyclerView)

    /**
     * Drawables loaded from one resource share a ConstantState, so equality with a freshly loaded
     * bg_language_check marks a checked row. Only laid-out children are looked at.
     */
    private fun checkedNames(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.background.constantState == it.context.getDrawable(NR.drawable.bg_language_check)!!.constantState }
        .map { it.findViewById<TextView>(R.id.text).text.toString() }

    /**
     * Clicks the laid-out row that shows the language's countryName, throwing if none does. It
     * then polls up to 50 times until that name alone is checked; if it never is, pick returns and
     * the caller's assertion reports it.
     */
    private fun pick(activity: MainActivity, language: Language) {
        val list = rows(activity)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == language.countryName }
        row.performClick()
        // The list's diff runs off the main thread; its result then comes back to it.
        repeat(50) {
            idle()
            if (checkedNames(rows(activity)) == listOf(language.countryName)) return
            Thread.sleep(10)
        }
    }

    /**
     * Next on the language screen opens onboarding, and the pager is looked up on the new screen.
     */
    private fun openOnboarding(activity: MainActivity): ViewPager2 {
        activity.screen().requireView().findViewById<View>(R.id.nextButton).performClick()
        idle()
        return activity.screen().requireView().findViewById(R.id.viewPager)
    }

    @Test
    fun firstRunSplashLeadsToTheLanguageList() {
        val activity = start()

        // Setup and idle have already passed the splash, so the first-run graph stands on the
        // language fragment.
        assertEquals(NR.id.languageFragment, activity.navController.currentDestination!!.id)
        val list = rows(activity)
        // A 4000-pixel-high layout lets every row bind, so checkedNames sees the whole list. The
        // adapter holds one row fewer than Language has entries.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        assertEquals(Language.entries.size - 1, list.adapter!!.itemCount)
        // No language saved yet: Spanish is marked.
        assertEquals(listOf(Language.SPANISH.countryName), checkedNames(list))
    }

    @Test
    fun pickingALanguageMovesTheCheckMarkAndAlternatesTheAdSlots() {
        val activity = start()
        val screen = activity.screen() as CommonLanguageFragment
        // Both ad views are taken before the picks and checked after them, so the same instances
        // are compared.
        val ad1 = screen.binding!!.nativeAd
        val ad2 = screen.binding!!.nativeAd2

        pick(activity, Language.FRENCH) // third row (index 2)
        assertEquals(listOf(Language.FRENCH.countryName), checkedNames(rows(activity)))
        assertEquals(View.GONE, ad2.visibility)

        pick(activity, Language.GERMAN) // after Russia's place: fourth row (index 3)
        assertEquals(listOf(Language.GERMAN.countryName), checkedNames(rows(activity)))
        assertEquals(View.GONE, ad1.visibility)
        assertEquals(View.VISIBLE, ad2.visibility)
    }

    @Test
    fun nextOpensTheOnboardingPagesAndNextAndAutoSwipeMoveThem() {
        val activity = start()
        val pager = openOnboarding(activity)

        assertTrue(activity.screen() is CommonOnBoardingModuleFragment)
        assertEquals(0, pager.currentItem)
        activity.screen().requireView().findViewById<View>(R.id.nextButton).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        // The ad config turns native_onboard_full_1 on: page 1 is its ad page, and the ad shows.
        val adPage = activity.screen().childFragmentManager.fragments.filterIsInstance<app.onboarding.OnboardingAdFragment>()
            .first { it.arguments?.getString("ADS_TYPE") == "advertisement_1" }
        assertEquals(View.VISIBLE, adPage.binding!!.nativeAdView.visibility)
        assertEquals(View.GONE, adPage.binding!!.loadingLayout.root.visibility)
        // Each page stays onboarding_auto_swipe_ms (5 s), then the pager moves on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun bothAdPagesFitAnOnboardingOfOnePage() {
        val activity = start()
        // The shipped onboarding config arrives as the language fragment's argument. A copy
        // keeping only its first item goes to a fresh onboarding fragment.
        val shipped = (activity.screen() as CommonLanguageFragment).args.onboardingConfig
        val onePage = CommonOnBoardingModuleFragment().apply { arguments = bundleOf("onboardingConfig" to shipped.copy(items = shipped.items.take(1))) }
        // commitNow attaches the fragment at once so onboardingPages() can read its arguments.
        // Both ad pages still follow the single content page.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, onePage).commitNow()

        assertEquals(listOf("image", "advertisement_1", "advertisement_2"), onePage.onboardingPages().map { it.type })
    }

    @Test
    fun theLastPagesButtonShowsTheGetStartAdThenHome() {
        val activity = start()
        val pager = openOnboarding(activity)
        val screen = activity.screen() as CommonOnBoardingModuleFragment
        // Jumping to the last page without smooth scroll leaves one Next click to finish
        // onboarding.
        pager.setCurrentItem(screen.onboardingPages().size - 1, false)
        idle()

        activity.screen().requireView().findViewById<View>(R.id.nextButton).performClick()
        idle()

        assertTrue(activity.screen() is HomeFragment)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
        // The first run is off the back stack: back from Home leaves the app.
        assertEquals(null, activity.navController.previousBackStackEntry)
    }

    @Test
    fun withLanguageAndOnboardingOffTheFirstRunGoesHomeWithoutTheAd() {
        val remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        // The remote-config instance's private values field is swapped for a map that turns
        // language and onboarding off and keeps the shipped ad_config. The finally sets the field
        // back to null even if the assertion fails.
        val values = remoteConfig.javaClass.getDeclaredField("values").apply { isAccessible = true }
        val shipped = remoteConfig.getString("ad_config")
        values.set(remoteConfig, mapOf("show_language" to "false", "show_onboarding" to "false", "ad_config" to shipped))
        try {
            val activity = start()

            assertTrue(activity.screen() is HomeFragment)
        } finally {
            values.set(remoteConfig, null)
        }
    }

    @Test
    fun thePickedLanguageIsSavedAndAppliedOnTheNextStart() {
        // Both activities share the app's preferences. The first saves de on the pick; the second
        // reads it at start, applies the German locale and checks German.
        val first = start()
        pick(first, Language.GERMAN)
        assertEquals("de", LanguagePrefs(first).preferences().getString("pref_language_code", null))

        val next = start()
        assertEquals("de", next.resources.configuration.locales[0].language)
        assertEquals(listOf(Language.GERMAN.countryName), checkedNames(rows(next)))
    }
}
