// Stand-in for Koin's InstanceFactory, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package factories

class InstanceFactory(val definition: Any)
