// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.load

object KotlinBuiltInsMap { val MAP: Map<Any?, Any?> = emptyMap() }
class MapHolder(val values: Map<Any?, Any?>)
