// Stand-in for an ad SDK's signal queue under an invented name (not served): runs what it is given.
package signalqueue

class SignalQueue {
    fun enqueue(task: Runnable) = task.run()
}
