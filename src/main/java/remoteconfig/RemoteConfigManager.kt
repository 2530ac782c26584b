package remoteconfig

import android.util.Log

/** Hands the outcome of a remote-config fetch to whoever waits for the config. */
class RemoteConfigManager {
    val remoteConfigHandler = Handler()

    fun interface Listener {
        fun onConfigReady()
    }

    class Handler {
        var listener: Listener? = null

        fun onFetchSuccess() {
            Log.d("RemoteConfig", "fetched")
        }

        fun onFetchFailure(error: Exception) {
            Log.w("RemoteConfig", "fetch failed, defaults used", error)
        }

        fun onFetchComplete() {
            listener?.onConfigReady()
        }
    }
}
