// Stand-ins for myTarget's background jobs (not served): a pending job type and a context job that
// has nothing to do here.
package jobs

import android.content.Context

class PendingJob

class ContextJob(val context: Context, val kind: Int) : Runnable {
    override fun run() {}
}
