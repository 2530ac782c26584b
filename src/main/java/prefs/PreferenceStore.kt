package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's preferences file, opened on first use. */
class PreferenceStore(context: Context) {
    val sharedPreferences: Lazy<SharedPreferences> = lazy { LanguagePrefs(context).preferences() }
}
