// Stand-in for kotlin-reflect's JavaResolverComponents, an internal under an invented name
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package components

import defaults.AnnotationQualifierResolver

class ResolverComponents(val annotationResolver: AnnotationQualifierResolver)
