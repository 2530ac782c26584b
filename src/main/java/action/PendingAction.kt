package action

/** An action kept until its moment comes (run once, then cleared). */
class PendingAction {
    var action: Runnable? = null
}
