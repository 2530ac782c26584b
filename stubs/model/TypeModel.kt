// Stand-ins for kotlin-reflect's KotlinTypeMarker and TypeParameterMarker, internals under invented names
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package model

interface TypeModel {
    val isError: Boolean
    val isMarkedNullable: Boolean
    val arguments: List<TypeModel>
    /** The lower and upper bound of a flexible (platform) type; null for a simple type. */
    val flexibleBounds: Pair<TypeModel, TypeModel>?
}

interface TypeParameterModel {
    val upperBounds: List<TypeModel>
}
