// Stand-in for myTarget's mediation adapter request (not served): what an adapter is asked to load.
package requests

class AdapterRequest(
    @JvmField val placementId: String,
    @JvmField val payload: String?,
    @JvmField val extras: HashMap<*, *>,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val guard: app.ads.SingleThreadGuard,
)
