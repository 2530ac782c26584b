package tasks

/** What runs after a dialog's button has closed the dialog (ads.tracking.ViewClickHandler kind 4). */
fun interface ChainTask {
    fun execute()
}
