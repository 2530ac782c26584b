// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.runtime

import reflect.names.FqNameLike
import reflect.names.NameLike

object DescriptorRenderer {
    fun descriptor(c: Class<*>): String = c.name
    fun classId(c: Class<*>): Any = c.name
}
open class EnumHolder(val type: Class<*>) { fun fqName() = FqNameLike(type.name) }
class MemberDescriptorLike(val member: Any?, val name: NameLike, val parameters: List<Any?>)
class ParamLike(val type: Any?)
open class ReflectClassTypeLike(val classifier: Any?) : reflect.java.structure.ClassTypeLike()
class TypeParameterLike
