// Stand-in for the Braly ad library's onboarding page event (com.braly.*, not served): the type of
// the onboarding page now on screen, posted on EventBus.
package com.braly.ads.ads.utility

class OnOnboardingItemChange(val itemType: String?)
