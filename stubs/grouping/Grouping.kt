// Stand-ins for a library's grouped entry and its ordering under invented names (unidentified).
package grouping

class GroupEntry(val group: Group) {
    class Group(val position: Int)
}

object GroupOrdering {
    @JvmStatic
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
