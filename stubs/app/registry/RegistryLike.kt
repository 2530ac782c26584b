// Stand-ins under invented names for library internals (Koin's InstanceRegistry), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.registry

class RegistryLike(val definitions: Map<Any?, Any?>)
