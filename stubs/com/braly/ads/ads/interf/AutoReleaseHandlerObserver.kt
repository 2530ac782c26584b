// Stand-in for the Braly ad library's handler observer (com.braly.*, not served): drops the
// handler's pending callbacks when the lifecycle it watches is destroyed.
package com.braly.ads.ads.interf

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoReleaseHandlerObserver(private val handler: Handler) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacksAndMessages(null)
    }
}
