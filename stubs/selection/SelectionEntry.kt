// Stand-ins for library entries under invented names (unidentified): ordered by info order / time.
package selection

class SelectionEntry(val info: Info) {
    class Info(val order: Int)
}

class TimedEntry(val timestamp: Long)
