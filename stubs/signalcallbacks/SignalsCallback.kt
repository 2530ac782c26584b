// Stand-in for Unity's SCAR signals callback under an invented name (not served).
package signalcallbacks

interface SignalsCallback {
    fun onSignalsCollected(signals: String)
    fun onSignalsCollectionFailed(message: String)
}
