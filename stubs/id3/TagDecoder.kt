// Stand-in for media3's Id3Decoder under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package id3

import androidx.media3.common.Metadata
import kotlinx.parcelize.Parcelize
import mediacommon.FrameFilter

/** One frame of an ID3v2 tag: its id and its raw body. */
@Parcelize
class Id3Frame(val id: String, val body: ByteArray) : Metadata.Entry

/** Splits an ID3v2.3/2.4 tag into its frames (those [filter] keeps); null if it is no such tag. */
class TagDecoder(private val filter: FrameFilter?) {
    fun decode(length: Int, data: ByteArray): Metadata? {
        if (length < 10 || data[0] != 'I'.code.toByte() || data[1] != 'D'.code.toByte() || data[2] != '3'.code.toByte()) return null
        val major = data[3].toInt()
        if (major != 3 && major != 4) return null
        val frames = ArrayList<Metadata.Entry>()
        var pos = 10
        while (pos + 10 <= length && data[pos] != 0.toByte()) {
            val id = String(data, pos, 4, Charsets.ISO_8859_1)
            val b = IntArray(4) { data[pos + 4 + it].toInt() and 0xFF }
            val size = if (major == 4) (b[0] shl 21) or (b[1] shl 14) or (b[2] shl 7) or b[3]
            else (b[0] shl 24) or (b[1] shl 16) or (b[2] shl 8) or b[3]
            if (size < 0 || pos + 10 + size > length) break
            if (filter?.accept(id) != false) frames.add(Id3Frame(id, data.copyOfRange(pos + 10, pos + 10 + size)))
            pos += 10 + size
        }
        return if (frames.isEmpty()) null else Metadata(frames)
    }
}
