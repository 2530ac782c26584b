/*
 * Boots the app under Robolectric from MainActivity, then checks the first screen and what the
 * splash hands to the next screen. setUp runs the androidx-startup provider by hand, so the
 * startup initializers run before any activity is built. startApp registers a fragment-lifecycle
 * callback before setup(), so the splash fragment's view is caught as it is created. tearDown
 * destroys the activity, drains the main looper, unhooks the app-open ad manager from the process
 * lifecycle and stops Koin, so the next test starts from a fresh graph.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.startup.InitializationProvider
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.ui.fragment.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.LanguagePrefs

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Before
    fun setUp() {
        // InitializationProvider runs the androidx-startup initializers when it is created, which
        // is what a real process start would trigger.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
    }

    /**
     * Set by the lifecycle callback in startApp, and null until a SplashFragment view has been
     * created.
     */
    private var splashView: View? = null

    /**
     * Kept so tearDown can pause, stop and destroy the activity; it stays null if a test never
     * calls startApp.
     */
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The process lifecycle outlives a test: no activity may stay started.
        controller?.pause()?.stop()?.destroy()
        // Runs up to one second of fake-clock work posted during destruction, before the shared
        // observers are removed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // ProcessLifecycleOwner outlives the test, so the singleton must be unregistered or it
        // keeps getting lifecycle events in later tests; the !! fails tearDown if startup never
        // created an instance.
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appopen.AppOpenAdManager.instance!!)
        // Koin's global context can be started only once at a time, so stopping it lets the next
        // test's Application start its own.
        stopKoin()
    }

    @Test
    fun appStartsOnTheSplashScreen() {
        val activity = startApp()

        // Any size passes; the line checks that simpleCache can be read once startup has run.
        assertTrue(MainApplication.simpleCache.cacheSpace >= 0)
        // Resolving LanguagePrefs from the global context shows startup registered the Koin
        // modules.
        assertNotNull(GlobalContext.get().get<LanguagePrefs>())
        assertEquals(R.id.splashFragment, activity.navController.graph.startDestination)
        // splashView!! fails here if no SplashFragment view was created during setup().
        assertEquals(View.VISIBLE, splashView!!.findViewById<View>(R.id.bgSplash).visibility)
    }

    @Test
    fun splashBuildsTheOnboardingConfigOnceItsAdCloses() {
        val activity = startApp()
        // Idling lets the splash finish and navigate on, so the top back-stack entry is the screen
        // that received the config.
        shadowOf(Looper.getMainLooper()).idle()

        // The config is the "onboardingConfig" Parcelable argument of the current destination;
        // each !! fails if the navigation or the argument is missing.
        val config = activity.navController.currentBackStackEntry!!.arguments!!
            .getParcelable<OnboardingConfig>("onboardingConfig")!!
        assertEquals(3, config.items.size)
        assertTrue(config.items.all { it.type == "image" })
        assertFalse(Language.RUSSIA in config.languages)
        // Together with the check above, this means every Language except RUSSIA is offered, so
        // the list is exactly one shorter than the enum.
        assertEquals(Language.entries.size - 1, config.languages.size)
        assertFalse(config.edgeToEdge)
    }

    /** Starts the app and keeps the splash view. */
    private fun startApp(): MainActivity {
        // The controller is stored before setup() so tearDown can still destroy the activity if
        // setup fails partway.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }
        // Registered before setup() creates any fragment; the recursive flag true also reports
        // fragments nested in NavHostFragment's child manager, where SplashFragment lives.
        activity.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                if (f is SplashFragment) splashView = v
            }
        }, true)
        // setup() drives the activity through create, start, resume and visible.
        return activity.setup().get()
    }
}
