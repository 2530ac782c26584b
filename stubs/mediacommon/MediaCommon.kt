// Stand-in for media3's AudioAttributes (+ its API 29/32 helpers) and Id3Decoder.FramePredicate
// under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package mediacommon

import android.media.AudioAttributes

class AudioSettings(
    val contentType: Int,
    val flags: Int,
    val usage: Int,
    val allowedCapturePolicy: Int,
    val spatializationBehavior: Int
)

object CapturePolicyApi {
    @JvmStatic
    fun setAllowedCapturePolicy(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object SpatializationApi {
    @JvmStatic
    fun setSpatializationBehavior(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}

/** Which ID3 frames (by four-letter id) to keep. */
fun interface FrameFilter {
    fun accept(frameId: String): Boolean
}
