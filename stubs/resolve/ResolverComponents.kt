// Stand-in for kotlin-reflect's resolver components, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package resolve

import descriptors.ModuleDescriptor
import storage.StorageManager

class ResolverComponents(val moduleDescriptor: ModuleDescriptor, val storageManager: StorageManager)

interface TypeParameterResolver
