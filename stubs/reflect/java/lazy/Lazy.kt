// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.java.lazy

class ResolverComponents
class AnnotationHolder(val owner: Any?, val context: Any?)
class ContainerContext(val resolver: Any?, val containing: Any?)
class OwnerLike(val annotations: gb.i_2)
class TypeIndexHolder(val indexes: Map<Any?, Any?>, val context: ContainerContext, val owner: OwnerLike, val index: Int)
