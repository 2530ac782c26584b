/*
 * Acts as the DataStore corruption fallback for session storage. When the preferences data cannot
 * be read, it logs a warning tagged FirebaseSessionsRepo with the current process name and
 * replaces the data with empty preferences.
 */
package sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.google.android.gms.common.util.ProcessUtils
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Logs a CorruptionException with the process name, then returns empty preferences.
 */
internal object CorruptionHandler : Function1<CorruptionException, Preferences> {

    override fun invoke(ex: CorruptionException): Preferences {
        val message = "CorruptionException in sessions DataStore in ${appProcessName()}."
        Log.w("FirebaseSessionsRepo", message, ex)
        return emptyPreferences()
    }

    private fun appProcessName(): String {
        // API 33 and up use Process.myProcessName. API 28 to 32 try Application.getProcessName,
        // then ProcessUtils. Older versions use ProcessUtils only, and an empty string is returned
        // when every source gives null.
        return if (Build.VERSION.SDK_INT >= 33) Process.myProcessName() else if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() ?: ProcessUtils.getMyProcessName() ?: "" else ProcessUtils.getMyProcessName() ?: ""
    }
}
