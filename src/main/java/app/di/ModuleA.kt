package app.di

import ads2.AdmobRewardInterstitialLoader
import ads2.AdmobRewardLoader
import ads2.ProviderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.LanguagePrefs

/** Preferences and other app-wide singletons. */
object ModuleA {
    val module = module {
        single { LanguagePrefs(androidContext()) }
        // The ad library's providers; 3 and 6 are the rewarded loaders.
        factory { ProviderFactory(androidContext(), 3).invoke() as AdmobRewardLoader }
        factory { ProviderFactory(androidContext(), 6).invoke() as AdmobRewardInterstitialLoader }
    }
}
