// Stand-in for Koin's Module, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package modules

import factories.InstanceFactory

class DefinitionModule {
    val includedModules: MutableList<DefinitionModule> = ArrayList()
    val mappings: MutableMap<String, InstanceFactory> = HashMap()
    val eagerInstances: MutableSet<InstanceFactory> = HashSet()
    val scopes: MutableSet<Any> = HashSet()
}
