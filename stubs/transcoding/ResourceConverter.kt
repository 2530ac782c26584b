// Stand-in for Glide's ResourceTranscoder under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package transcoding

import encoding.EncodeOptions
import resources.HeldResource

interface ResourceConverter {
    fun wrapWithResources(adaptation: HeldResource?, options: EncodeOptions): HeldResource?
}
