// Stand-ins under invented names for library internals (Koin's KoinApplication), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kind 5).
package app.di.core

class KoinScope(val owner: app.koinlike.KoinLike, val loadAll: Boolean)
