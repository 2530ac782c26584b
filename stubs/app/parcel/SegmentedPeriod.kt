// Stand-in for media3's MergingMediaPeriod (package-private) under an invented name, used only by a library-copy kind of app.core.DelegatingWrapper (no app job reaches it): the members it names, nothing more.
package app.parcel

import mediasource.TrackGroupSet

class SegmentedPeriod(val callback: Callback, val streams: Array<Stream>) {
    var pendingPrepareCount: Int = streams.size
    var trackGroups: TrackGroupSet? = null

    interface Callback {
        fun onChildPrepared(period: SegmentedPeriod)
        fun onPrepared(period: SegmentedPeriod)
    }

    interface Stream {
        val trackGroups: TrackGroupSet
        fun assertPrepared()
    }
}
