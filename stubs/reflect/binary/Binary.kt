// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.binary

import reflect.binary.runtime.AnnotationHolderLike
import reflect.names.NameLike

class ClassFinder
open class KotlinClassLike
class ResultHolder(val methods: Map<*, *>, val params: Map<*, *>, val fields: Map<*, *>)

class AnnotationResolver {
    fun resolve(classId: Any?, annotation: AnnotationHolderLike, into: MutableList<Any>): Any? = null
}

class MemberVisitor(val finder: ClassFinder, val methods: HashMap<Any?, Any?>, val fields: HashMap<Any?, Any?>) {
    val annotations = AnnotationResolver()
    fun visitMethod(name: NameLike, desc: String) = MethodVisitor(this)

    class MethodVisitor(val visitor: MemberVisitor) {
        val list = ArrayList<Any>()
        fun param(index: Int, classId: Any?, annotation: AnnotationHolderLike): Any? = null
        fun end() {}
    }
}
