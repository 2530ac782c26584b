/*
 * A base class for tests that start the app at Home, as a returning user sees it. startUp runs the
 * startup provider and turns two remote-config flags off by writing into FirebaseRemoteConfig's
 * private values map. It also grants camera and microphone access and adds one camera. Subclasses
 * then build MainActivity into controller, and shutDown clears the overrides, destroys that
 * activity, drains the looper and unregisters process-wide state. idle and idleUntil advance the
 * main looper, and screen returns the navigation destination currently shown.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices

import android.Manifest
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.appopen.AppOpenAdManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * Starts the app from MainActivity as a returning user does: the shipped remote config with the
 * first-run screens off, camera and microphone granted, one camera.
 */
abstract class HomeStartTest {
    /**
     * Subclasses must assign this before shutDown runs, which throws on an uninitialised lateinit;
     * only the last assigned controller is destroyed.
     */
    protected lateinit var controller: ActivityController<MainActivity>
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Reflective handle on the private map of string values that remote-config reads are served
     * from.
     */
    private val values = remoteConfig.javaClass.getDeclaredField("values").apply { isAccessible = true }

    @Before
    fun startUp() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quiz.test.fun.filter.thisorthat.headshake.choices.androidx-startup")
        remoteConfig.getString("show_language")
        @Suppress("UNCHECKED_CAST")
        val shipped = values.get(remoteConfig) as Map<String, String>
        // Adding a map on the right keeps every shipped key and replaces only these two, so a read
        // of show_onboarding returns "false" whatever shipped.
        values.set(remoteConfig, shipped + mapOf("show_language" to "false", "show_onboarding" to "false"))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    @After
    fun shutDown() {
        // Drops the overridden map so the next test does not start with these flags forced.
        values.set(remoteConfig, null)
        controller.pause().stop().destroy()
        idle()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenAdManager.instance!!)
        stopKoin()
    }

    /**
     * Advances the fake clock by one second and runs every task that falls due within it.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    /** Lists diff off the main thread: idles until [done] (at most 2 s). */
    protected fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of a 10 ms real sleep plus one idle, about 2 s of wall time; it returns
        // quietly whether or not done() ever held, so callers must assert for themselves.
        repeat(200) { if (done()) return; Thread.sleep(10); idle() }
    }

    /**
     * Returns the destination fragment of the activity's NavHostFragment; the !! throws when no
     * primary navigation fragment is set.
     */
    protected fun MainActivity.screen(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
}
