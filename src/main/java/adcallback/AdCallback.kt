package adcallback

/** What runs once a full-screen ad is over: closed, failed or skipped. */
open class AdCallback(private val onClosed: () -> Unit) {
    open fun onAdClosed() = onClosed()
}
