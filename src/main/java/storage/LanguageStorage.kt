package storage

import android.content.Context
import prefs.LanguagePrefs

/** The UI language the user picked (pref_language_code), which MainActivity applies on start. */
class LanguageStorage(context: Context) {
    private val preferences = LanguagePrefs(context).preferences()

    var languageCode: String?
        get() = preferences.getString("pref_language_code", null)
        set(value) = preferences.edit().putString("pref_language_code", value).apply()
}
