package ads2

/** An ad loader that DeferredAction can start later. */
interface DelayedLoader {
    val isReady: Boolean
    fun load()
    fun loadIfNotReady()
}
