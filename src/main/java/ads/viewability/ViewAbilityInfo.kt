/*
 * Serializable viewability settings. Both fields fall back to null when missing.
 */
package ads.viewability

import kotlinx.serialization.Serializable

@Serializable
data class ViewAbilityInfo(
    val isEnabled: Boolean? = null,
    val extraVast: String? = null
)
