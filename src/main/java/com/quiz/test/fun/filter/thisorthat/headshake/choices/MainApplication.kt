package com.quiz.test.`fun`.filter.thisorthat.headshake.choices

import Y5.u_2
import Y5.w_2
import Z4.c_2
import adconfig.AdConfig
import android.app.Application
import appconfig.AdMobConfig
import appconfig.ConfigHolder
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import feedback.FeedbackConfiguration
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import tracking.AppsFlyerListener

class MainApplication : Application() {
  override fun onCreate() {
    super.onCreate()
    // Set first so the companion reference is ready for everything below.
    instance = this@MainApplication
    ConfigHolder.feedbackConfiguration = FeedbackConfiguration()
    val adConfig =  AdConfig()
    adConfig.enabled = false
    // Must be set before initAppsFlyer, which requires it.
    AdMobConfig.config = adConfig
    initConfigure()
    initAppsFlyer()
    leastRecentlyUsedCacheEvictor = u_2()
    exoDatabaseProvider = c_2(applicationContext, "exoplayer_internal.db", null, 1)
    // Built after the evictor and database provider because it takes both.
    mediaCache = w_2(cacheDir, leastRecentlyUsedCacheEvictor, exoDatabaseProvider)
    // Started last; activities resolve dependencies from Koin only after Application.onCreate
    // returns.
    startKoin { androidContext(this@MainApplication) }
  }
  private fun initAppsFlyer() {
    // Fails fast if the ad configuration was not set.
    AdMobConfig.config!!
    val appsFlyerLib = AppsFlyerLib.getInstance()
    appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerListener(false), this@MainApplication)
    appsFlyerLib.start(this@MainApplication)
    appsFlyerLib.setDebugLog(false)
    AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
  }
  private fun initConfigure() {
    val config = AppMetricaConfig.newConfigBuilder(
      "YOUR_APPMETRICA_API_KEY"
    ).build()

// Initializing the AppMetrica SDK.
    AppMetrica.activate(applicationContext, config)
  }
  companion object {
    /**
     * Reading any of these before onCreate assigns them throws.
     */
    lateinit var instance: MainApplication
    lateinit var mediaCache: w_2
    lateinit var leastRecentlyUsedCacheEvictor: u_2
    lateinit var exoDatabaseProvider: c_2
  }
}
