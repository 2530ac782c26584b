// Stand-in for media3's Util, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package platform

object DeviceInfo {
    @JvmField
    val SDK_INT: Int = android.os.Build.VERSION.SDK_INT

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b
}
