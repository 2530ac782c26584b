package actions

/** A screen-level behaviour applied to a fragment by [util.applyAction]; [kind] 4: back leaves the app. */
class FragmentAction(val kind: Int)
