package app.runner

import androidx.media3.common.Format
import crashhandler.InstrumentReportHandler
import decoding.CodecCandidate
import entries.IndexedEntry
import errorreports.ErrorReport
import grouping.GroupEntry
import grouping.GroupOrdering
import guard.ErrorGuard
import instrument.InstrumentReport
import ordering.CompareChain
import priority.PriorityItem
import ranking.RankedKey
import selection.SelectionEntry
import selection.TimedEntry
import timeline.TimedSegment
import trackselection.ScoredTrack
import trackselection.TrackCandidate
import trackselection.TrackFormatScore
import tracks.RankedItem
import java.util.Collections
import java.util.Comparator

/**
 * One Comparator whose ordering is picked by mode. Each mode casts both arguments to its own type,
 * so a mismatched mode throws ClassCastException. Modes 7 to 12 serve as helpers for mode 5.
 */
class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            0 -> {
                val ba = a as ByteArray
                val bb = b as ByteArray
                // Shorter arrays sort first. Both sizes are non-negative, so the difference cannot
                // overflow.
                if (ba.size != bb.size) {
                    return ba.size - bb.size
                }
                for (i in ba.indices) {
                    val byteA = ba[i]
                    val byteB = bb[i]
                    // Bytes are compared as signed values, so 0x80 (-128) sorts before 0x7F. The
                    // difference stays within -255..255.
                    if (byteA != byteB) {
                        return byteA - byteB
                    }
                }
                0
            }
            // Descending by bitrate: larger values come first.
            1 -> (b as Format).bitrate - (a as Format).bitrate
            2 -> {
                val first = a as Int
                val second = b as Int
                // -1 sorts before every other value.
                if (first == -1) {
                    if (second == -1) 0 else -1
                } else if (second == -1) {
                    1
                } else {
                    first - second
                }
            }
            // Every pair is equal, so a stable sort keeps the input order.
            3 -> {
                0
            }
            // Each list is ranked by its largest element in natural order. Collections.max throws
            // NoSuchElementException on an empty list.
            4 -> {
                val a5 = a as List<ScoredTrack>
                val b5 = b as List<ScoredTrack>

                Collections.max(a5).compareScore(
                                Collections.max(b5)
                            )
            }
            // Orders by each list's most preferred element, then by list size, then by each list's
            // best-quality element. An empty list throws.
            5 -> {
                val a5 = a as List<TrackFormatScore>
                val b5 = b as List<TrackFormatScore>

                val aI: TrackFormatScore? = Collections.max(a5, SortComparator(7))
                val bI: TrackFormatScore? = Collections.max(b5, SortComparator(8))

                CompareChain.startWith(SortComparator(9).compare(aI, bI))
                    .compareInts(a5.size, b5.size)
                    .compareWith(
                        Collections.max(a5, SortComparator(10)),
                        Collections.max(b5, SortComparator(11)),
                        SortComparator(12))
                    .result()
            }
            // Only the first candidate of each list counts. An empty list throws
            // IndexOutOfBoundsException.
            6 -> {
                val a5 = a as List<TrackCandidate>
                val b5 = b as List<TrackCandidate>
                a5[0].compareQuality(b5[0])
            }
            13 -> {
                val a55 = a as CodecCandidate
                val b55 = b as CodecCandidate
                a55.rank - b55.rank
            }
            14 -> {
                val a55 = a as CodecCandidate
                val b55 = b as CodecCandidate
                a55.score.compareTo(b55.score)
            }
            // Descending: heavier items come first.
            16 -> {
                val first = a as RankedItem
                val second = b as RankedItem
                second.weight.compareTo(first.weight)
            }

            17 -> {
                val a33 = a as SelectionEntry
                val b33 = b as SelectionEntry
                a33.info.order.compareTo(b33.info.order)
            }

            18 -> {
                val a43 = a as TimedEntry
                val b43 = b as TimedEntry
                a43.timestamp.compareTo(b43.timestamp)
            }

            // Newest first: the second timestamp is compared with the first. A report without a
            // timestamp sorts ahead of one that has it, and two without compare as equal.
            19 -> {
                val first = a as InstrumentReport
                val second = b as InstrumentReport
                var result = 0
                // When the handler is disabled, or the comparison throws, the result stays 0, so
                // the reports compare as equal.
                if (!ErrorGuard.isDisabled(InstrumentReportHandler::class.java)) {
                    try {
                        var c3 = if (second.timestamp == null) 0 else -1
                        val l = first.timestamp
                        if (l != null) {
                            val longevity: Long = l
                            val lo = second.timestamp
                            c3 = if (lo == null) {
                                1
                            } else {
                                lo.compareTo(longevity)
                            }
                        }
                        result = c3
                    } catch (e1: Throwable) {
                        ErrorGuard.handle(InstrumentReportHandler::class.java, e1)
                    }
                }
                result
            }

            20 -> {
                // Same ordering as mode 19, without the error guard.
                val first = a as InstrumentReport
                val second = b as InstrumentReport
                var c = if (second.timestamp == null) 0 else -1
                val l = first.timestamp
                if (l != null) {
                    val longevity: Long = l
                    val lo = second.timestamp
                    c = if (lo == null) {
                        1
                    } else {
                        lo.compareTo(longevity)
                    }
                }
                c
            }

            // The same newest-first ordering, applied to ErrorReport.
            21 -> {
                val first = a as ErrorReport
                val second = b as ErrorReport
                var i = if (second.timestamp == null) 0 else -1
                val g = first.timestamp
                if (g != null) {
                    val longevity: Long = g
                    val lo = second.timestamp
                    i = if (lo == null) {
                        1
                    } else {
                        lo.compareTo(longevity)
                    }
                }
                i
            }

            27 -> {
                val a41 = a as GroupEntry
                val b41 = b as GroupEntry
                GroupOrdering.compare(a41.group.position, b41.group.position)
            }
            // Modes 7, 8 and 9 share one preference ordering. Mode 5 relies on these modes being
            // interchangeable.
            9 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(a6, b6)
            }
            // Modes 10, 11 and 12 share one quality ordering.
            10 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(a6, b6)
            }
            12 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(a6, b6)
            }
            11 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(a6, b6)
            }
            8 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(a6, b6)
            }
            7 -> {
                val a6 = a as TrackFormatScore?
                val b6 = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(a6, b6)
            }

            // Modes 23, 24 and 25 order by ascending start time. Explicit comparisons avoid the
            // overflow a subtraction could cause.
            24 -> {
                val a7 = a as TimedSegment
                val b7 = b as TimedSegment
                val start = a7.startTime
                val otherStart = b7.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            25 -> {
                val a7 = a as TimedSegment
                val b7 = b as TimedSegment
                val start = a7.startTime
                val otherStart = b7.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            23 -> {
                val a7 = a as TimedSegment
                val b7 = b as TimedSegment
                val start = a7.startTime
                val otherStart = b7.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            // Rank decides first, and the key breaks ties. So (1, "b") sorts before (2, "a"), and
            // (1, "a") sorts before (1, "b").
            26 -> {
                val a8 = a as RankedKey
                val b8 = b as RankedKey
                val compareInt = Integer.compare(a8.rank, b8.rank)
                if (compareInt == 0) {
                    a8.key.compareTo(b8.key)
                } else {
                    compareInt
                }
            }

            // Descending: higher priority comes first.
            28 -> {
                val a88 = a as PriorityItem
                val b88 = b as PriorityItem
                b88.priority.compareTo(a88.priority)
            }

            else -> {
                // The default covers every mode not listed, such as 15 and 22, and orders entries
                // by ascending index.
                val first = a as IndexedEntry
                val second = b as IndexedEntry
                first.entry.index.compareTo(second.entry.index)
            }
        }
    }
}
