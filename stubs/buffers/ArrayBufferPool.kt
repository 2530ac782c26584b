// Stand-in for Glide's ArrayPool under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package buffers

/** Keeps released byte arrays and hands back one at least as large as asked for. */
class ArrayBufferPool {
    private val free = ArrayList<ByteArray>()

    fun acquire(type: Class<*>, size: Int): Any {
        require(type == ByteArray::class.java) { "Only byte arrays are pooled" }
        return synchronized(free) { free.firstOrNull { it.size >= size }?.also { free.remove(it) } } ?: ByteArray(size)
    }

    fun release(array: Any) {
        if (array is ByteArray) synchronized(free) { free.add(array) }
    }
}
