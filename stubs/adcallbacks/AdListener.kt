// Stand-in for the Braly ad library's full-screen ad listener (com.braly.*, not served).
package adcallbacks

import ads2.AdNetwork

interface AdListener {
    fun onShown(network: AdNetwork)
    fun onDismissed(network: AdNetwork)
    fun onError(message: String)
}
