// Stand-in for a library's ranked key under an invented name (unidentified).
package ranking

class RankedKey(val rank: Int, val key: String)
