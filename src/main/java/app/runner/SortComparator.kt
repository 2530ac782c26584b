/*
 * Implements many unrelated orderings behind one Comparator, chosen by the integer mode fixed at
 * construction. compare casts both arguments to the type that mode expects and returns a negative,
 * zero or positive result. Most modes read one field in ascending or descending order. Modes 4 to
 * 6 compare whole lists by a chosen element, and mode 5 builds new instances with modes 7 to 12 to
 * pick and compare those elements. Arguments of another type fail with ClassCastException, and a
 * mode with no branch falls through to the index ordering at the end.
 */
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
 * mode is read on every call, so one instance always applies the same ordering; modes 15 and 22
 * have no branch of their own.
 */
class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (mode) {
            0 -> {
                val ba = a as ByteArray
                val bb = b as ByteArray
                // Arrays are ordered by length first, so [9] sorts before [0, 0]: sizes 1 and 2
                // give -1 without any bytes being read.
                if (ba.size != bb.size) {
                    return ba.size - bb.size
                }
                for (i in ba.indices) {
                    val byteA = ba[i]
                    val byteB = bb[i]
                    if (byteA != byteB) {
                        // Bytes are compared as signed values widened to Int, so 0x7F minus 0x80
                        // (-128) gives 255 and 0x80 sorts before 0x7F.
                        return byteA - byteB
                    }
                }
                // Equal length and equal contents at every index give 0.
                0
            }
            // Descending by bitrate: larger values come first.
            1 -> (b as Format).bitrate - (a as Format).bitrate
            // Example: sorting 3, -1, 1 gives -1, 1, 3, and two -1 values compare as equal.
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
            // Every pair compares equal, so a stable sort keeps the input order.
            3 -> {
                0
            }
            4 -> {
                val first = a as List<ScoredTrack>
                val second = b as List<ScoredTrack>

                // Each list is represented by its largest element under ScoredTrack's natural
                // ordering; an empty list makes Collections.max throw NoSuchElementException.
                Collections.max(first).compareScore(
                                Collections.max(second)
                            )
            }
            5 -> {
                val first = a as List<TrackFormatScore>
                val second = b as List<TrackFormatScore>

                // The preferred element of each list is its maximum under compareByPreference
                // (modes 7 and 8). The chain is then given, in order, the comparison of those two
                // preferred elements, the two list sizes, and each list's best element by
                // compareByQuality (modes 10, 11 and 12).
                val firstPreferred: TrackFormatScore? = Collections.max(first, SortComparator(7))
                val secondPreferred: TrackFormatScore? = Collections.max(second, SortComparator(8))

                CompareChain.startWith(SortComparator(9).compare(firstPreferred, secondPreferred))
                    .compareInts(first.size, second.size)
                    .compareWith(
                        Collections.max(first, SortComparator(10)),
                        Collections.max(second, SortComparator(11)),
                        SortComparator(12))
                    .result()
            }
            6 -> {
                val first = a as List<TrackCandidate>
                val second = b as List<TrackCandidate>
                // Only the first candidate of each list is compared, so an empty list throws
                // IndexOutOfBoundsException.
                first[0].compareQuality(second[0])
            }
            13 -> {
                val first = a as CodecCandidate
                val second = b as CodecCandidate
                // Plain rank difference: ranks 2 and 5 give -3, so the lower rank comes first.
                first.rank - second.rank
            }
            14 -> {
                val first = a as CodecCandidate
                val second = b as CodecCandidate
                // Ascending by score.
                first.score.compareTo(second.score)
            }
            16 -> {
                val first = a as RankedItem
                val second = b as RankedItem
                // The arguments are swapped, so heavier items come first: weights 1 and 4 give a
                // positive result.
                second.weight.compareTo(first.weight)
            }

            17 -> {
                val first = a as SelectionEntry
                val second = b as SelectionEntry
                // Ascending by the order value held in each entry's info.
                first.info.order.compareTo(second.info.order)
            }

            18 -> {
                val first = a as TimedEntry
                val second = b as TimedEntry
                // Earliest timestamp first.
                first.timestamp.compareTo(second.timestamp)
            }

            // Newest first: the second timestamp is compared with the first. A report without a
            // timestamp sorts ahead of one that has it, and two without compare as equal.
            19 -> {
                val first = a as InstrumentReport
                val second = b as InstrumentReport
                var result = 0
                // When the guard has disabled the handler class, or the comparison throws, result
                // stays 0 and the pair is treated as equal.
                if (!ErrorGuard.isDisabled(InstrumentReportHandler::class.java)) {
                    try {
                        var order = if (second.timestamp == null) 0 else -1
                        val firstTimestamp = first.timestamp
                        if (firstTimestamp != null) {
                            val secondTimestamp = second.timestamp
                            order = if (secondTimestamp == null) {
                                1
                            } else {
                                // Example: first at 5 and second at 9 compare 9 with 5, which is
                                // positive, so the later report sorts first.
                                secondTimestamp.compareTo(firstTimestamp)
                            }
                        }
                        result = order
                    } catch (e1: Throwable) {
                        ErrorGuard.handle(InstrumentReportHandler::class.java, e1)
                    }
                }
                result
            }

            20 -> {
                val first = a as InstrumentReport
                val second = b as InstrumentReport
                // Same newest-first ordering as mode 19 but without the guard, so any exception
                // from the comparison reaches the caller.
                var order = if (second.timestamp == null) 0 else -1
                val firstTimestamp = first.timestamp
                if (firstTimestamp != null) {
                    val secondTimestamp = second.timestamp
                    order = if (secondTimestamp == null) {
                        1
                    } else {
                        secondTimestamp.compareTo(firstTimestamp)
                    }
                }
                order
            }

            21 -> {
                val first = a as ErrorReport
                val second = b as ErrorReport
                // The same ordering for ErrorReport: a missing timestamp sorts first, otherwise
                // later timestamps come first.
                var order = if (second.timestamp == null) 0 else -1
                val firstTimestamp = first.timestamp
                if (firstTimestamp != null) {
                    val secondTimestamp = second.timestamp
                    order = if (secondTimestamp == null) {
                        1
                    } else {
                        secondTimestamp.compareTo(firstTimestamp)
                    }
                }
                order
            }

            27 -> {
                val first = a as GroupEntry
                val second = b as GroupEntry
                // Ordering is delegated to GroupOrdering on each entry's group position.
                GroupOrdering.compare(first.group.position, second.group.position)
            }
            9 -> {
                // Modes 7, 8 and 9 all order by compareByPreference and accept null, because mode
                // 5 passes the two preferred maxima to mode 9 as nullable values.
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(first, second)
            }
            10 -> {
                // Modes 10, 11 and 12 share compareByQuality: mode 5 uses 10 and 11 to find each
                // list's best element and 12 to compare the two.
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(first, second)
            }
            12 -> {
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(first, second)
            }
            11 -> {
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByQuality(first, second)
            }
            8 -> {
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(first, second)
            }
            7 -> {
                val first = a as TrackFormatScore?
                val second = b as TrackFormatScore?
                TrackFormatScore.compareByPreference(first, second)
            }

            24 -> {
                val first = a as TimedSegment
                val second = b as TimedSegment
                // Modes 23, 24 and 25 order segments by ascending startTime with an explicit
                // three-way test that returns exactly -1, 0 or 1.
                val start = first.startTime
                val otherStart = second.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            25 -> {
                val first = a as TimedSegment
                val second = b as TimedSegment
                val start = first.startTime
                val otherStart = second.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            23 -> {
                val first = a as TimedSegment
                val second = b as TimedSegment
                val start = first.startTime
                val otherStart = second.startTime
                if (start < otherStart) -1 else if (start == otherStart) 0 else 1
            }
            26 -> {
                val first = a as RankedKey
                val second = b as RankedKey
                // Lower rank comes first, and equal ranks fall back to the key's natural order, so
                // rank 2 with key "a" sorts before rank 2 with key "b".
                val compareInt = Integer.compare(first.rank, second.rank)
                if (compareInt == 0) {
                    first.key.compareTo(second.key)
                } else {
                    compareInt
                }
            }

            28 -> {
                val first = a as PriorityItem
                val second = b as PriorityItem
                // The arguments are swapped, so the highest priority comes first.
                second.priority.compareTo(first.priority)
            }

            else -> {
                // Any other mode, including 15 and 22, orders by ascending entry index and expects
                // IndexedEntry arguments.
                val first = a as IndexedEntry
                val second = b as IndexedEntry
                first.entry.index.compareTo(second.entry.index)
            }
        }
    }
}
