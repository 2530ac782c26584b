// Stand-in for the ad SDK's consent manager (not served): consent is read from the UMP stand-in,
// the privacy-options form is the UMP stand-in's dialog, and what happens is told to the reporter.
package consent

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import reporting.EventReporter
import java.util.concurrent.atomic.AtomicBoolean

class ConsentManager {
    companion object {
        @JvmStatic
        fun isConsentGiven(context: Context): Boolean =
            UserMessagingPlatform.getConsentInformation(context).consentStatus == ConsentInformation.ConsentStatus.OBTAINED
    }
}

/** After the consent update: shows the privacy-options form once and reports it. */
class ConsentUpdateSuccessListener(
    private val privacyRequired: Boolean,
    private val consentManager: ConsentManager,
    private val activity: Activity,
    private val reporter: EventReporter,
    private val canNotify: AtomicBoolean,
    private val canShowForm: AtomicBoolean,
    private val consentGiven: Boolean,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        if (!privacyRequired || !canShowForm.getAndSet(false)) return
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            if (canNotify.getAndSet(false)) reporter.report("consent_form_dismissed", "consent=${ConsentManager.isConsentGiven(activity)}")
        }
        reporter.report("consent_form_shown", "consent=$consentGiven")
    }
}

/** The consent update failed: reported once. */
class ConsentUpdateFailureListener(
    private val canNotify: AtomicBoolean,
    private val reporter: EventReporter,
    private val flag: Int,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (canNotify.getAndSet(false)) reporter.report("consent_update_failed", error.message)
    }
}
