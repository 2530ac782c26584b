package ads.viewability

import kotlinx.serialization.KSerializer

/**
 * Returns ViewAbilityInfo's generated serializer, typed as a star-projected KSerializer.
 */
class ViewAbilityInfoCompanion {
    public fun serializer(): KSerializer<*> {
        return ViewAbilityInfo.serializer()
    }
}
