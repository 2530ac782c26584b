// Stand-in for myTarget's mediation config, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package mediation

class MediationConfig(val kind: Int) {
    var refreshTimeout: Int = 60
    val networks: ArrayList<Any> = ArrayList()
}
