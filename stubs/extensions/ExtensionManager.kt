// Stand-in for Koin's ExtensionManager, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package extensions

class ExtensionManager(val owner: Any)
