// Stand-in for media3's DRM session manager, HTTP DRM callback and framework DRM provider, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package app.ads

import datasource.DataSourceFactory
import loaderror.LoadErrorPolicy
import java.util.UUID

open class DrmManager {
    companion object {
        @JvmField
        val UNSUPPORTED = DrmManager()
    }
}

class DefaultDrmManager(
    val scheme: UUID, val provider: Any, val callback: HttpDrmCallback, val keyRequestParameters: HashMap<String, String>,
    val multiSession: Boolean, val trackTypes: IntArray, val playClearContentWithoutKey: Boolean,
    val errorPolicy: LoadErrorPolicy, val sessionKeepaliveMs: Long
) : DrmManager() {
    val sessions: MutableList<Any> = ArrayList()
    var mode: Int = 0
    var offlineKeySetId: ByteArray? = null
}

class HttpDrmCallback(val licenseUrl: String?, val forceDefaultLicenseUrl: Boolean, val dataSourceFactory: DataSourceFactory) {
    val requestHeaders = HashMap<String, String>()

    fun setRequestHeader(name: String, value: String) {
        requestHeaders[name] = value
    }
}

object PlatformDrm {
    @JvmField
    val DEFAULT_PROVIDER = Any()
}
