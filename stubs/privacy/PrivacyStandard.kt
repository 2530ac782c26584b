// Stand-in for the Chartboost SDK's data-use consent model (invented names, not served), which
// app.sdk.ConsentHelper stores: a named standard ("gdpr", "ccpa", "coppa") and its consent.
package privacy

open class PrivacyStandard(val name: String?, val consent: Any)

/** A standard the SDK names itself (GDPR "1"/"0", CCPA "1YN-"/"1YY-", COPPA true/false). */
class ConsentStandard(name: String, consent: Any) : PrivacyStandard(name, consent)

/** A standard of the app's own naming. */
class ConsentDefault(name: String?, consent: String) : PrivacyStandard(name, consent)
