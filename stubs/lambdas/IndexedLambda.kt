// Stand-in for kotlin-reflect's flattenTree children lambda, an internal under an invented name
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package lambdas

import app.annotations.AnnotationHolder
import qualifiers.TypeWithDefaults
import typesystem.SimpleTypeSystem

/** The children of a type in the tree walk: its type arguments, each under the parent's defaults; null for a leaf. */
class IndexedLambda(val kind: Int, val holder: AnnotationHolder, val typeSystem: SimpleTypeSystem) : (Any?) -> Iterable<TypeWithDefaults>? {
    override fun invoke(element: Any?): Iterable<TypeWithDefaults>? {
        val node = element as TypeWithDefaults
        return node.type.arguments.takeIf { it.isNotEmpty() }?.map { TypeWithDefaults(it, node.defaults, null) }
    }
}
