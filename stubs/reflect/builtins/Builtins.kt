// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.builtins

import reflect.types.KotlinTypeLike

interface TypeHolderLike { fun type(): KotlinTypeLike }
open class TypeLike

class BuiltInsLike {
    fun getArray(type: KotlinTypeLike): KotlinTypeLike = type
    fun getKClass(type: TypeLike): KotlinTypeLike = KotlinTypeLike()
}
