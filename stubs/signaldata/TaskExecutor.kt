// Stand-in for Unity's SCAR signal collection result under an invented name (not served).
package signaldata

class TaskExecutor {
    val signals: Map<String, String> = HashMap()
    var errorMessage: String? = null
}
