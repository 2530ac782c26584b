// Stand-in for the Braly ad library's placement model (com.braly.*, not served): a placement
// names the unit list it loads from (AdConfigRepository's adUnits) and how native ads refresh.
package adconfig

class NativeSettings(val refreshSeconds: Int?)

class PlacementConfig(val enabled: Boolean, val unitId: String?, val nativeSettings: NativeSettings?)

/** A banner unit of the config: whether it is on and which unit key stands in for it. */
class AdUnitConfig(val enabled: Boolean, val fallbackKey: String?)
