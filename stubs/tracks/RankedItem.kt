// Stand-in for a library's weighted entry under an invented name (unidentified).
package tracks

class RankedItem(val weight: Int)
