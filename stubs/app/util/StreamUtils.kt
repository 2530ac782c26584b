// Stand-ins under invented names for library internals (kotlin stdlib listOf and kotlin-reflect's FqName tail), named only by the library-copy
// kinds of app.dispatch2.DispatchLambda (kinds 5, 19).
package app.util

import reflect.names.FqNameLike
import reflect.names.NameLike

object StreamUtils {
    fun build(module: Any?): List<Any?> = listOf(module)
    fun shortName(name: FqNameLike, prefix: FqNameLike) = NameLike(name.name.removePrefix(prefix.name).removePrefix("."))
}
