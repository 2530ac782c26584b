// Stand-in for the Chartboost SDK's start task (invented name, not served), which
// app.ads2.AdsInitializer runs on the start-up service: a start succeeds at once.
package tasks

import android.util.Log
import com.google.ads.mediation.chartboost.d_2
import di.StartupService

class InitTask(
    private val service: StartupService,
    private val appId: String,
    private val appSignature: String,
    private val callback: d_2,
    private val kind: Int
) : Runnable {
    override fun run() {
        Log.i("Chartboost", "started with app id $appId")
        callback.onStartCompleted()
    }
}
