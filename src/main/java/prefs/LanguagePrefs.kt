/*
 * Opens the preferences file app_preferences; the two functions and the property all return that
 * same file.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's one preferences file (pref_language_code, pref_show_language, ...). */
class LanguagePrefs(private val context: Context) {
    /**
     * MODE_PRIVATE limits the file to this app.
     */
    fun preferences(): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun sharedPreferences(): SharedPreferences = preferences()

    val sharedPreferences: SharedPreferences
        get() = preferences()

    companion object {
        const val FILE = "app_preferences"
    }
}
