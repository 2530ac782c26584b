// Stand-in for Firebase Crashlytics' ReportQueue under an invented name (not served).
package reportqueue

import com.google.android.gms.tasks.TaskCompletionSource
import reports.QueuedReport
import java.util.concurrent.atomic.AtomicInteger

class ReportSendQueue(val ratePerMinute: Double, val backoffBase: Double) {
    val rateCounter = RateCounter()

    fun sendReport(report: QueuedReport?, source: TaskCompletionSource<*>?) {}
    fun retryCount(): Int = 0

    class RateCounter {
        val count: Any = AtomicInteger()
    }
}
