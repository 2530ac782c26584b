// Stand-in for Koin's InstanceRegistry, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package instances

class InstanceRegistry {
    var owner: Any? = null
    var instances: Any? = null
    var eagerInstances: Any? = null
}
