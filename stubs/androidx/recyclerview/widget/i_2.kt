// Stand-in for a myTarget SDK internal under an invented name (not a RecyclerView class): the
// environment parameters collected and how long collecting took.
package androidx.recyclerview.widget

class i_2(val params: Map<String?, String?>, val elapsedMs: Long, val kind: Int)
