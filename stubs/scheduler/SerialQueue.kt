// Stand-in for an ad SDK's serial queue under an invented name (not served): runs what it is given.
package scheduler

class SerialQueue {
    fun enqueue(task: Runnable) = task.run()
}
