// Stand-ins for library internals under invented names that ads.core.AppUtils' library-copy functions
// name without an import (kotlin-reflect's lazy/proto helpers, ML Kit's logging enum and event):
// plain holders, no work.
package ads.core

object i3_2 {
    @JvmStatic fun n(mode: Da.h_2, initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)
    @JvmStatic fun i(proto: Any, extension: Any): Any? = null
}

object W3_2 {
    @JvmStatic fun e(type: Any): Any = type
}

enum class H3_2 { BOUNDING_BOX_ONLY, FACE_MESH, UNKNOWN }

class I3_2(val builder: T7.b_2)
