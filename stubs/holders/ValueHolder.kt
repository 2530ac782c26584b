// Stand-in for Guava's private MoreObjects.ToStringHelper.ValueHolder under an invented name, used only by the
// library-copy form 0 of app.annotations.AnnotationHolder: one entry of the linked list it prints.
package holders

class ValueHolder {
    var name: String? = null
    var value: Any? = null
    var next: ValueHolder? = null
}
