// Stand-in for kotlin-reflect's Java type resolver, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package types

import erasure.TypeParameterEraser
import projection.TypeProjectionComputer
import resolve.TypeParameterResolver

class TypeResolver {
    var context: Any? = null
    var typeParameterResolver: TypeParameterResolver? = null
    var projectionComputer: TypeProjectionComputer? = null
    var eraser: TypeParameterEraser? = null
}
