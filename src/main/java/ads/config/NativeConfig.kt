/*
 * Immutable holder for display and timing settings; many fields are nullable and need handling
 * when absent, while the Int fields and blurBackground always carry values.
 */
package ads.config

data class NativeConfig(
    val background: String?,
    val titleColor: String?,
    val countdownTime: Int,
    val delayTime: Int,
    val layoutRes: String?,
    val metaLayoutRes: String?,
    val hideMediaViewEnable: Boolean?,
    val hideNativeEnable: Boolean?,
    val delayActiveButton: Int,
    val nonClickablePos: List<Any>?,
    val delayActiveNativeView: Int,
    val blurBackground: Boolean,
    val confirmClickNative: Boolean?,
    val countdownReload: Int?
)
