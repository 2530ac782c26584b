/*
 * Sets up process-wide state when the app starts, step by step: static references, feedback and ad
 * configuration, analytics, attribution, ad managers, the media cache and finally Koin.
 * initAppsFlyer needs AdMobConfig.config, so the config is stored first. The companion object
 * holds the application, its context and the shared ExoPlayer cache for other code to use. Koin
 * starts last, so dependency lookups work only after this method returns.
 */
package com.quiz.test.`fun`.filter.thisorthat.headshake.choices

import android.content.Context
import app.data.di.ModuleC
import app.di.ModuleA
import app.di.ModuleB
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import adconfig.AdConfig
import ads2.AdUnitBlocker
import androidx.lifecycle.ProcessLifecycleOwner
import app.appopen.AppOpenAdManager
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
    instance = this@MainApplication
    appContext = applicationContext
    ConfigHolder.feedbackConfiguration = FeedbackConfiguration()
    val adConfig =  AdConfig()
    // The ad configuration is stored disabled.
    adConfig.enabled = false
    AdMobConfig.config = adConfig
    initConfigure()
    initAppsFlyer()
    AdUnitBlocker.instance = AdUnitBlocker(this)
    // App-open ads show on each return to the foreground; the first one loads now.
    AppOpenAdManager.instance = AppOpenAdManager(this).also {
      ProcessLifecycleOwner.get().lifecycle.addObserver(it)
      it.loadAd("open_resume", null)
    }
    // The cache limit is 100 × 1024 × 1024 = 104,857,600 bytes; once it is passed, the least
    // recently used entries are removed.
    leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(MEDIA_CACHE_BYTES)
    exoDatabaseProvider = StandaloneDatabaseProvider(applicationContext)
    // ExoPlayer allows only one SimpleCache per directory, so this single instance is kept in the
    // companion object and shared.
    simpleCache = SimpleCache(cacheDir, leastRecentlyUsedCacheEvictor, exoDatabaseProvider)
    startKoin {
      androidContext(this@MainApplication)
      modules(ModuleA.module, ModuleB.module, ModuleC.module)
    }
  }
  private fun initAppsFlyer() {
    // Fails fast if the ad configuration was not set.
    AdMobConfig.config!!
    val appsFlyerLib = AppsFlyerLib.getInstance()
    // The SDK is initialised before start is called, and start begins tracking.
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
     * These lateinit fields are set in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: MainApplication
    lateinit var simpleCache: SimpleCache
    lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor
    lateinit var exoDatabaseProvider: StandaloneDatabaseProvider
    var appContext: Context? = null
    private const val MEDIA_CACHE_BYTES = 100L * 1024 * 1024
  }
}
