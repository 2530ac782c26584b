// Stand-in for Glide's Encoder and Options under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package encoding

import java.io.File

interface DataEncoder {
    fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean
}

class EncodeOptions
