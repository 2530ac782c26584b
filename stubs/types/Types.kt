// Stand-ins for kotlin-reflect's KotlinType, SimpleType and SimpleClassicTypeSystemContext, internals under invented names
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package types

import model.TypeModel
import typesystem.SimpleTypeSystem

interface AnnotatedType : TypeModel {
    val annotations: List<Any>
    val enhancementForWarnings: TypeModel?
}

interface SimpleType : TypeModel {
    fun typeConstructor(): TypeConstructor
}

fun interface TypeConstructor {
    fun declarationDescriptor(): Any?
}

object TypeSystemHolder {
    val context = SimpleTypeSystem
}
