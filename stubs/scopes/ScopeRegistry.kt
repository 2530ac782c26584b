// Stand-in for Koin's ScopeRegistry, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package scopes

class ScopeRegistry(val owner: Any) {
    val scopeDefinitions: MutableSet<Any> = HashSet()
}
