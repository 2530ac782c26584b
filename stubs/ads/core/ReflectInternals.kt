// Stand-ins under invented names for library internals (kotlin-reflect's JVM signature mapper and class-file annotation adder), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kinds 18, 26).
package ads.core

object CapturedLike { fun mapped(function: reflect.descriptors.impl.SimpleFunctionLike): String = function.toString() }
object AnnotationAdder { fun add(visitor: Any, annotation: Annotation, type: Class<*>) {} }
