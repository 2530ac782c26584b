// Stand-ins for kotlin-reflect internals under invented names, named only by the library-copy kinds
// 14-28 of app.dispatch2.DispatchLambda.
package reflect.java.annotations

object AnnotationMapper { fun map(owner: Any?, annotation: Any?, context: Any?): Any? = null }
