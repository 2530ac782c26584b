/*
 * Stores a privacy standard in the SDK session's store and copies the whole store into shared
 * preferences as JSON, and reports whether the SDK settings say consent was given.
 * addPrivacyStandard initializes the registry if needed, then reads the session through the
 * registry's instance provider, and does nothing when there is no session. hasConsent never
 * initializes the registry. It returns false unless the registry is ready and both app id and app
 * key are set.
 */
package app.sdk

import privacy.PrivacyStandard
import privacy.ConsentStandard
import privacy.ConsentDefault
import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdkcore.SdkHolder
import sdkcore.SdkRegistry
import sdkcore.ErrorEvent
import sdkcore.ErrorType

object ConsentHelper {

    @JvmStatic
    fun addPrivacyStandard(context: Context, standard: PrivacyStandard) {
        if (!SdkRegistry.isInitialized()) {
            SdkRegistry.initialize(context)
        }
        if (SdkRegistry.isInitialized()) {
            val inst = (SdkRegistry.config.instanceProvider.value as SdkHolder).instance.value
            val session = inst.session
            session?.let {
                // A standard with a null or empty name is not stored. An error event is reported
                // instead, and any exception thrown while reporting is swallowed.
                if (standard.name.isNullOrEmpty()) {
                    try {
                        it.reportError(ErrorEvent(ErrorType.PERSISTENCE_ERROR, "", "", ""))
                    } catch (ex: Exception) {
                    }
                    return
                }
                if (standard !is ConsentStandard) {
                    // the result of this check is not used
                    val isDefault = standard is ConsentDefault
                }
                val store = it.store
                // Keyed by name, so a second standard with the same name replaces the first.
                store.standards.put(standard.name, standard)
                if (store.preferences != null) {
                    // The full map is written each time. Two stored standards give an array of two
                    // objects, each with privacyStandard and consent keys, and it overwrites the
                    // previous value.
                    val array = JSONArray()
                    for (record in store.standards.values) {
                        val obj = JSONObject()
                        try {
                            obj.put("privacyStandard", record.name)
                            obj.put("consent", record.consent)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        array.put(obj)
                    }
                    val prefs = store.preferences
                    if (prefs != null) {
                        // apply() commits the edit in the background instead of blocking the
                        // caller.
                        prefs.edit().putString("privacy_standards", array.toString()).apply()
                    }
                }
            }
        }
    }

    @JvmStatic
    fun hasConsent(): Boolean {
        if ( SdkRegistry.isInitialized()) {
            val config = SdkRegistry.config
            if (config.appId != null && config.appKey != null) {
                try {
                    // Any exception while reading the provider or settings gives false rather than
                    // reaching the caller.
                    return config.sdkProvider.value.settings.value.consentGiven
                } catch (ex: Exception) {
                    return false
                }
            } else return false
        }
        return false
    }
}
