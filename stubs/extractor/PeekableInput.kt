// Stand-in for media3's ExtractorInput under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package extractor

interface PeekableInput {
    /** Throws java.io.EOFException when the input ends first. */
    fun peekFully(target: ByteArray, offset: Int, length: Int)
    fun advancePeekPosition(length: Int)
    fun resetPeekPosition()
}
