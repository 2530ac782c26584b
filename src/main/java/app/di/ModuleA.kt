package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.LanguagePrefs

/** Preferences and other app-wide singletons. */
object ModuleA {
    val module = module {
        single { LanguagePrefs(androidContext()) }
    }
}
