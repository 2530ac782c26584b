// Stand-in for kotlin-reflect's FqNameUnsafe, an internal under an invented name
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package names

data class ClassIdentifier(val fqName: String)
