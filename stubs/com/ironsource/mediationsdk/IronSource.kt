// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt): lifecycle calls are logged.
package com.ironsource.mediationsdk

import android.app.Activity
import android.util.Log

object IronSource {
    @JvmStatic
    fun onPause(activity: Activity) {
        Log.d("IronSource", "onPause ${activity.localClassName}")
    }

    @JvmStatic
    fun onResume(activity: Activity) {
        Log.d("IronSource", "onResume ${activity.localClassName}")
    }
}
