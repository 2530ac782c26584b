package ads2

/** A list differ's commit callback: runs [task] once the new list is in (kind 5: the reels pager). */
class CommitCallback(private val task: Runnable, private val kind: Int) : Runnable {
    override fun run() = task.run()
}
