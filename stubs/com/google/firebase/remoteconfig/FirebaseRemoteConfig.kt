// Stand-in for Firebase Remote Config (not served). No server is asked: a fetch completes at once
// and the values are the defaults the app ships in res/xml/remote_config_defaults.xml.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private var values: Map<String, String>? = null
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Gives true at once here, whereas in Firebase the task fetches from the server and gives
     * false when nothing new was activated.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun getString(key: String): String = defaults()[key].orEmpty()

    /**
     * Only "true", in any case, reads as true here, whereas Firebase also takes 1, t, yes, y and
     * on.
     */
    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    private fun defaults(): Map<String, String> = values ?: read(ActivityThread.currentApplication()).also { values = it }

    private fun read(context: Context): Map<String, String> {
        val id = context.resources.getIdentifier("remote_config_defaults", "xml", context.packageName)
        if (id == 0) return emptyMap()
        val map = HashMap<String, String>()
        val parser = context.resources.getXml(id)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { map[it] = parser.text.trim() }
                }
            }
        }
        return map
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(interval)
    }
}
