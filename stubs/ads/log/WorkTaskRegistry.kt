// Stand-in for WorkManager's internal Processor, whose lock and listeners ads.log.ActionRunnable
// kind 0 reads (private in androidx.work): listeners are told when a task ends.
package ads.log

import workmodel.TaskId

class WorkTaskRegistry {
    fun interface Listener {
        fun onComplete(taskId: TaskId, needsReschedule: Boolean)
    }

    val lock = Any()
    val listeners = mutableListOf<Listener>()
}
