// Stand-ins for media3 DefaultTrackSelector's track infos under invented names (private there),
// used only by app.runner.SortComparator's library-copy modes: ranked by their score.
package trackselection

class ScoredTrack(val score: Int) : Comparable<ScoredTrack> {
    override fun compareTo(other: ScoredTrack): Int = compareScore(other)
    fun compareScore(other: ScoredTrack): Int = score.compareTo(other.score)
}

class TrackCandidate(val quality: Int) {
    fun compareQuality(other: TrackCandidate): Int = quality.compareTo(other.quality)
}

class TrackFormatScore(val preference: Int, val quality: Int) {
    companion object {
        @JvmStatic
        fun compareByPreference(a: TrackFormatScore?, b: TrackFormatScore?): Int = compareValues(a?.preference, b?.preference)

        @JvmStatic
        fun compareByQuality(a: TrackFormatScore?, b: TrackFormatScore?): Int = compareValues(a?.quality, b?.quality)
    }
}
