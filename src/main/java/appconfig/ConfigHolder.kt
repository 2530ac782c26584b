/*
 * Holds the app-wide feedback configuration, null until something assigns it.
 */
package appconfig

import feedback.FeedbackConfiguration

object ConfigHolder {
    @JvmStatic
    var feedbackConfiguration: FeedbackConfiguration? = null
}
