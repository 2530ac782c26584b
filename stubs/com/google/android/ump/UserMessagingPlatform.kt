// Stand-in for Google's User Messaging Platform (UMP, not served): the consent information
// updates at once from what this device stored, and the privacy-options form is a plain dialog
// whose buttons store the user's answer.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = ConsentInformation(context.applicationContext)

    /** Shows the form; [listener] hears when it closes. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val information = getConsentInformation(activity)
        AlertDialog.Builder(activity)
            .setTitle(ConsentForm.TITLE)
            .setMessage("Allow ads to use data from this device?")
            .setPositiveButton("Consent") { _, _ -> information.store(ConsentInformation.ConsentStatus.OBTAINED) }
            .setNegativeButton("Do not consent") { _, _ -> information.store(ConsentInformation.ConsentStatus.REQUIRED) }
            .setOnDismissListener { listener.onConsentFormDismissed(null) }
            .show()
    }
}

object ConsentForm {
    const val TITLE = "Privacy options"

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentInformation(private val context: Context) {
    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED, UNKNOWN }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    private val preferences get() = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE)

    val consentStatus: Int get() = preferences.getInt("status", ConsentStatus.UNKNOWN)

    /** The form of the privacy options can always be opened again. */
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
        get() = PrivacyOptionsRequirementStatus.REQUIRED

    internal fun store(status: Int) = preferences.edit().putInt("status", status).apply()

    /** Nothing is asked of a server: the stored status stands and [success] runs at once. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener,
        failure: OnConsentInfoUpdateFailureListener,
    ) = success.onConsentInfoUpdateSuccess()

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
    class Builder {
        private var underAge = false

        fun setConsentDebugSettings(settings: Any?): Builder = this

        fun setTagForUnderAgeOfConsent(underAge: Boolean): Builder = apply { this.underAge = underAge }

        fun build() = ConsentRequestParameters(underAge)
    }
}
