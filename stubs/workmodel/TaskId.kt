// Stand-in for WorkManager's internal WorkGenerationalId, which only ads.log.ActionRunnable kind 0 names.
package workmodel

data class TaskId(val workSpecId: String, val generation: Int = 0)
