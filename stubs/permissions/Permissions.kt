// Stand-in for a myTarget SDK helper (not served): whether a permission is granted.
package permissions

import android.content.Context
import android.content.pm.PackageManager

object Permissions {
    @JvmStatic
    fun isGranted(permission: String, context: Context): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
