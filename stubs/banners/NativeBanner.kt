// Stand-in for myTarget's native banner data (not served): the native ad info with its media.
package banners

import nativeads.NativeAdInfo

open class NativeBanner : NativeAdInfo() {
    @JvmField var media: Any? = null
    @JvmField var preview: Any? = null
}
