// Stand-in for a myTarget SDK internal (not served): whether a permission is granted.
package core

import android.content.Context
import android.content.pm.PackageManager

object PermissionChecker {
    @JvmStatic
    fun isGranted(permission: String, context: Context): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
