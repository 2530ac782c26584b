// Stand-in for media3's Format under an invented name (app.runner.SortComparator mode 1): its bitrate.
package androidx.media3.common

class b_2(@JvmField val j: Int)
