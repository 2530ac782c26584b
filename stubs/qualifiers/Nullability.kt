// Stand-ins for kotlin-reflect's NullabilityQualifier, NullabilityQualifierWithMigrationStatus and TypeAndDefaultQualifiers,
// internals under invented names used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package qualifiers

import defaults.QualifierDefaults
import model.TypeModel
import model.TypeParameterModel

enum class Nullability { NULLABLE, NOT_NULL }

data class NullabilityInfo(val nullability: Nullability, val isForWarningOnly: Boolean)

class TypeWithDefaults(val type: TypeModel, val defaults: QualifierDefaults?, val typeParameter: TypeParameterModel?)
