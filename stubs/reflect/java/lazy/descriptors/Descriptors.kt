// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.java.lazy.descriptors

class LazyHolder(val context: Any?, val declaration: Any?, val outer: Any?, val type: Any?)
class LazyResult(val context: Any?, val holder: LazyHolder, val declaration: Any?, val inner: Boolean, val type: Any?)
class PredicateHolder(val predicate: (Any?) -> Any?)
class TypeParameterDescriptorLike(val context: Any?, val parameter: Any?, val index: Int, val owner: Any?)
