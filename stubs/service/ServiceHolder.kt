// Stand-in for an ad SDK's service connection under an invented name (not served).
package service

import android.content.ComponentName
import android.os.IBinder

class ServiceHolder {
    fun onConnected(name: ComponentName?, binder: IBinder?) {}
}
