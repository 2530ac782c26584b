// Stand-in for myTarget's stat holder (not served): the tracking URLs of each event.
package stats

class StatHolder {
    @JvmField val urls = HashMap<String, MutableList<String>>()

    fun getStats(event: String): List<String> = urls[event].orEmpty()
    fun getExtraStats(userAgent: String): List<String> = emptyList()
}
