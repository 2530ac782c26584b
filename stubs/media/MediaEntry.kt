// Stand-in for media3's MediaItem and its DRM configuration, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package media

import android.net.Uri
import java.util.UUID

class DrmSettings(
    val scheme: UUID?,
    val licenseUri: Uri? = null,
    val forceDefaultLicenseUri: Boolean = false,
    val requestHeaders: Map<String, String> = emptyMap(),
    val sessionTrackTypes: List<Int> = emptyList(),
    val playClearContentWithoutKey: Boolean = false,
    val multiSession: Boolean = false,
    val keySetId: ByteArray? = null
)

class LocalConfig(val drmSettings: DrmSettings?)

class MediaEntry(val localConfig: LocalConfig?)

object MediaConstants {
    @JvmField
    val DEFAULT_DRM_SCHEME: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
}
