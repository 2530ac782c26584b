// Stand-in for WorkManager's internal Processor under an invented name (restricted API), whose lock
// and listeners ads.log.ActionRunnable kind 0 reads: listeners are told when a task ends; it starts
// no work of its own.
package ads.log

import app.core.PrivacyStandardStore
import work.WorkToken
import workmodel.TaskId

class WorkTaskRegistry {
    fun interface Listener {
        fun onComplete(taskId: TaskId, needsReschedule: Boolean)
    }

    val lock = Any()
    val listeners = mutableListOf<Listener>()

    fun startWork(token: WorkToken?, extras: PrivacyStandardStore?): Boolean = false
}
