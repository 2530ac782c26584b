// Stand-in for a library's prioritised entry under an invented name (unidentified).
package priority

class PriorityItem(val priority: Int)
