// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.names

open class FqNameLike(val name: String) {
    fun isRoot() = name.isEmpty()
    fun asString() = name
    fun parent() = FqNameLike(name.substringBeforeLast('.', ""))
}

class NameLike(val name: String) {
    fun asString() = name
    companion object { fun identifier(name: String) = NameLike(name) }
}

object SpecialNamesLike { val special = NameLike("<init>") }
