// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.java.structure

open class AnnotationLike
open class ClassLike
open class ClassTypeLike
