// Stand-in for media3's ParsableByteArray and Util.SDK_INT under invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package mediautil

import android.os.Build

/** Big-endian reads over [data] from a moving position. */
class ByteReader(limit: Int) {
    val data = ByteArray(limit)
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun next(): Int = data[position++].toInt() and 0xFF

    fun readUnsignedInt24(): Int = (next() shl 16) or (next() shl 8) or next()

    /** Four bytes of seven bits each, as ID3 writes sizes. */
    fun readSynchSafeInt(): Int = (next() shl 21) or (next() shl 14) or (next() shl 7) or next()
}

object Platform {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
