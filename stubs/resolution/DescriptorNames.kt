// Stand-in for kotlin-reflect's DescriptorUtils.getFqName, an internal under an invented name
// used only by the library-copy form 1 of app.annotations.AnnotationHolder (no app job reaches it): the members it names, nothing more.
package resolution

import descriptors.ClassDescriptor
import names.ClassIdentifier

object DescriptorNames {
    fun classIdentifier(descriptor: ClassDescriptor): ClassIdentifier = ClassIdentifier(descriptor.fqName)
}
