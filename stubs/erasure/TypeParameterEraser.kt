// Stand-in for kotlin-reflect's type parameter eraser, an internal under an invented name used only by a library-copy part of
// app.ads.NativeAdManager (no app job reaches it): the members it names, nothing more.
package erasure

import projection.TypeProjectionComputer

class TypeParameterEraser(val computer: TypeProjectionComputer)
