// Stand-in for an ad SDK's queued task under an invented name (not served): runs the wrapped task.
package queuetasks

class QueueTask(private val task: Runnable, private val kind: Int) : Runnable {
    override fun run() = task.run()
}
