// Stand-in for media3's SequenceableLoader (+ Callback), TrackGroup and TrackGroupArray under
// invented names, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package mediasource

interface LoadingSource {
    fun continueLoading(positionUs: Long): Boolean
    fun getBufferedPositionUs(): Long
    fun getNextLoadPositionUs(): Long
    fun isLoading(): Boolean
    fun reevaluateBuffer(positionUs: Long)
}

interface LoadingCallback {
    fun onChildPrepared(child: LoadingSource)
}

class TrackGroupInfo(val id: String)

class TrackGroupSet(private val groups: Array<TrackGroupInfo?>) {
    val length: Int get() = groups.size

    fun get(index: Int): TrackGroupInfo? = groups[index]
}
