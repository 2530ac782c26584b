// Stand-ins for kotlin-reflect's default-qualifier types, internals under invented names
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package defaults

/** The default nullability qualifiers in force for a declaration (JavaTypeQualifiersByElementType). */
interface QualifierDefaults

/** Where a default qualifier applies (AnnotationQualifierApplicabilityType). */
interface ApplicabilityType

/** Merges the defaults that a type's annotations declare into the outer ones. */
fun interface AnnotationQualifierResolver {
    fun resolveDefaults(outer: QualifierDefaults, annotations: List<Any>): QualifierDefaults?
}
