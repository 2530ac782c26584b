package ads2

/**
 * Runs one DelayedLoader call, chosen by actionType, when this runnable executes.
 */
class DeferredAction(private val loader: DelayedLoader, private val actionType: Int) : Runnable {
    override fun run() {
        // 0 loads right away; any other type loads only while not ready
        when (actionType) {
            0 -> {
                loader.load()
            }

            1 -> {
                if (!loader.isReady) {
                    loader.loadIfNotReady()
                }
            }

            else -> {
                if (!loader.isReady) {
                    loader.loadIfNotReady()
                }
            }
        }
    }
}
