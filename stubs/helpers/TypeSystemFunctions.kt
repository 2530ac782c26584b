// Stand-ins for kotlin-reflect's type-system operations (TypeSystemContext) and the enhancement-for-warnings accessor,
// internals under invented names used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package helpers

import model.TypeModel
import model.TypeParameterModel
import types.AnnotatedType

object TypeSystemFunctions {
    fun upperBounds(parameter: TypeParameterModel): List<TypeModel> = parameter.upperBounds
    fun isError(type: TypeModel): Boolean = type.isError
    fun asFlexibleType(type: TypeModel): TypeModel? = if (type.flexibleBounds != null) type else null
    fun asSimpleType(type: TypeModel): TypeModel? = if (type.flexibleBounds == null) type else null
    fun lowerBound(type: TypeModel): TypeModel = type.flexibleBounds!!.first
    fun upperBound(type: TypeModel): TypeModel = type.flexibleBounds!!.second
    fun isMarkedNullable(type: TypeModel): Boolean = type.isMarkedNullable
    /** A flexible type is nullable when its upper bound is. */
    fun isNullableType(type: TypeModel): Boolean = isMarkedNullable(asFlexibleType(type)?.let { upperBound(it) } ?: type)
}

object TypeEnhancements {
    fun enhancementForWarnings(type: AnnotatedType): TypeModel? = type.enhancementForWarnings
}
