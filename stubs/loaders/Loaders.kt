// Stand-in for Glide's ModelLoader, ModelLoaderFactory, MultiModelLoaderFactory and FileLoader
// under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package loaders

import java.io.File
import java.io.InputStream
import openers.StreamOpener

interface SourceLoader

interface SourceLoaderRegistry

interface SourceLoaderFactory {
    fun buildLoader(registry: SourceLoaderRegistry): SourceLoader
}

/** Loads a file's data through [opener]. */
class OpenerSourceLoader(private val opener: StreamOpener, val kind: Int) : SourceLoader {
    fun load(file: File): InputStream = opener.open(file)
}
