// Stand-ins for myTarget SDK internals under invented names (not served), named by ads.tracking.MultiTaskRunnable:
// the root-check lock, the URL fetcher (servers are not contacted here: the body stays empty), the data collector
// and the log poster (the same shape as DispatchTask's AdProvider).
package ads

import android.content.Context

class RootDetector

class FetchResult(@JvmField val body: String?)

class Fetcher {
    fun fetch(context: Context, url: String, extra: Any?, headers: Any?): FetchResult {
        android.util.Log.d("Fetcher", "not fetched: $url")
        return FetchResult(null)
    }
}

open class Tracker { open fun collect(context: Context) {} }

class LogPoster(kind: Int) : AdProvider(kind)
