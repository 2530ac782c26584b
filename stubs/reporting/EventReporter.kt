// Stand-in for the ad SDK's event reporter (not served): events go to android.util.Log.
package reporting

import android.util.Log

class EventReporter {
    fun report(event: String, detail: String?) {
        Log.i("EventReporter", "$event {${detail.orEmpty()}}")
    }
}
