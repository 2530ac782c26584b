package adconfig

/**
 * App-wide ad switch handed to the ad layer at start-up; with enabled false no full-screen ad is
 * requested and the flow after an ad goes on at once.
 */
class AdConfig {
    var enabled: Boolean = true

    /** Banner units by key, each with its fallback (remote config "ad_config" → "units"). */
    var units: Map<String, AdUnitConfig>? = null
}
