/*
 * Sets the app language on the activity's context, hosts the navigation graph and picks the next
 * screen once onboarding is finished. attachBaseContext runs before onCreate and reads the saved
 * language code through LanguagePrefs, which comes from Koin (already started by the application).
 * onCreate keeps the NavHostFragment's controller, and navigateNext needs it. navigateNext checks
 * two remote flags from AdProvider: either it goes straight to onboarding, or it shows the
 * "full_getstart" full-screen ad and goes to home once the ad closes. onPause and onResume create
 * the shared AdManager if needed and pass the lifecycle to IronSource.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices

import adcallback.AdCallback
import ads2.AdManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.ironsource.mediationsdk.IronSource
import listener.OnboardingFinishListener
import org.koin.android.ext.android.get
import prefs.LanguagePrefs
import remoteconfig.AdProvider
import java.util.Locale

class MainActivity : AppCompatActivity(), OnboardingFinishListener {
  /**
   * Lazy, so the Koin lookup happens on first use inside attachBaseContext and not when the
   * activity is built.
   */
  private val languagePrefs: LanguagePrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<LanguagePrefs>() }
  lateinit var navController: NavHostController
  override fun attachBaseContext(newBase: Context) {
    val prefs = languagePrefs.preferences()
    // A missing key gives an empty code through orEmpty instead of null.
    val langCode = prefs.getString("pref_language_code", null).orEmpty()
    val locale = Locale(langCode)
    val resources = newBase.resources
    val configuration = resources.configuration
    val localeList = LocaleList(locale)
    // This changes the process-wide default locale list, not just this activity's.
    LocaleList.setDefault(localeList)
    configuration.locales = localeList

    // From API 25 a new context is built from the configuration; older versions update the
    // existing resources in place and keep newBase.
    val contextWrapper: Context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      newBase.createConfigurationContext(configuration)
    } else {
      resources.updateConfiguration(configuration, resources.displayMetrics)
      newBase
    }

    super.attachBaseContext(ContextWrapper(contextWrapper))
  }
  override fun navigateNext() {
    val language = AdProvider.instance().language
    val onboarding = AdProvider.instance().onboarding
    // Comparing with false means a null flag counts as set, so both flags must be explicitly false
    // to skip the ad: language=false with onboarding=null still takes the ad path.
    if (language == false && onboarding == false) {
      navController.navigate(R.id.action_languageFragment_to_onboardingFragment, null, null)
      return
    }
    // Navigation to home waits for the ad callback, so the screen changes only after the ad is
    // closed.
    val onAdClosed = { navController.navigate(R.id.action_languageFragment_to_homeFragment) }
    // The shared AdManager is created on first need and reused after that.
    if (AdManager.instance == null) {
      AdManager.instance = AdManager(this)
    }
    val adManager = AdManager.instance!!
    val adCallback = AdCallback(onAdClosed)
    // Shows the full screen ad right away when it is available, otherwise loads it first.
    if (AdManager.isAdAvailable(this, "full_getstart")) {
      adManager.fullScreenAds().show(this, "full_getstart", true, adCallback)
    } else {
      adManager.fullScreenAds().loadAndShow(this, "full_getstart", true, adCallback)
    }
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    try {
      // The fragment is cast to NavHostFragment and its controller to NavHostController before
      // being stored in the lateinit field.
      navController = this.supportFragmentManager
        .findFragmentById(R.id.navHostFragment).let {
          it as NavHostFragment
        }.navController as NavHostController
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
  override fun onPause() {
    super.onPause()
    // Makes sure the ad manager exists before IronSource is notified.
    if (AdManager.instance == null) {
      AdManager.instance = AdManager(this)
    }
    AdManager.instance!!
    IronSource.onPause(this)
  }
  override fun onResume() {
    super.onResume()
    // Makes sure the ad manager exists before IronSource is notified.
    if (AdManager.instance == null) {
      AdManager.instance = AdManager(this)
    }
    AdManager.instance!!
    IronSource.onResume(this)
  }
  companion object {
    private const val defaultIndex: Int = 0
  }
}
