// Stand-in for a library's timed segment under an invented name (unidentified).
package timeline

class TimedSegment(val startTime: Long)
