// Guava's Optional under the invented name app.annotations.AnnotationHolder (a copy of Guava's ToStringHelper) checks
// with "is": the served class itself.
package app.annotations

typealias OptionalValue = com.google.common.base.Optional<*>
