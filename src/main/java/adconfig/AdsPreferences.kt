/*
 * Keeps ad config strings by key in the private preferences file "ads_preferences", through one
 * lazily built shared instance that holds the application context.
 */
package adconfig

import android.content.Context
import android.content.SharedPreferences

/** The ad config as last read from remote config, kept for the next start. */
class AdsPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("ads_preferences", Context.MODE_PRIVATE)

    /**
     * apply() updates memory at once and writes to disk in the background, so a following get
     * already sees the value.
     */
    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun get(key: String): String? = preferences.getString(key, null)

    companion object {
        @Volatile
        private var instance: AdsPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): AdsPreferences =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: AdsPreferences(context.applicationContext).also { instance = it }
            }
    }
}
