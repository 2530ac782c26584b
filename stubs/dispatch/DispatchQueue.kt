// Stand-in for an ad SDK's task queue under an invented name (not served): runs what it is given.
package dispatch

class DispatchQueue {
    fun enqueue(task: Runnable) = task.run()
}
