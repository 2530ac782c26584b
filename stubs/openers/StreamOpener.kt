// Stand-in for Glide's FileLoader.StreamFactory opener under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package openers

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class StreamOpener(val owner: Any, val kind: Int) {
    fun open(file: File): InputStream = FileInputStream(file)
}
