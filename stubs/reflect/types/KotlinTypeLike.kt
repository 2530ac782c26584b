// Stand-ins for kotlin-reflect internals (descriptors, names, class-file annotation readers) under
// invented names, named only by the library-copy kinds 14-28 of app.dispatch2.DispatchLambda.
@file:Suppress("unused")
package reflect.types

open class KotlinTypeLike
