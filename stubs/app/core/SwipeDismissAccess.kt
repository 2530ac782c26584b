// Stand-in access to Material's SwipeDismissBehavior.swipeDirection (package-private in the
// library), which a library-copy kind of app.core.DelegatingWrapper reads.
package app.core

import com.google.android.material.behavior.SwipeDismissBehavior

internal val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").run {
        isAccessible = true
        getInt(this@swipeDirection)
    }
