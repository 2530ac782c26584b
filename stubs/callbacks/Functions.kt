// Stand-ins for Kotlin's function types under the invented names the ad SDK copies use.
package callbacks

typealias NoArgFunction = () -> Any?
typealias ClickCallback = (Any?) -> Any?
typealias AnalyticsCallback = (Boolean, Long, Boolean) -> Unit
