// Stand-in for GraphView's BuchheimWalkerConfiguration (dev.bandb.graphview, not served), under the
// name the code uses: spacing of the tree and its orientation (3 left-right, 4 right-left).
package treelayout

class TreeLayoutConfig() {
    var levelSeparation = 0
    var subtreeSeparation = 0
    var siblingSeparation = 0
    var orientation = ORIENTATION_LEFT_RIGHT

    constructor(from: TreeLayoutConfig) : this() {
        levelSeparation = from.levelSeparation
        subtreeSeparation = from.subtreeSeparation
        siblingSeparation = from.siblingSeparation
        orientation = from.orientation
    }

    companion object {
        const val ORIENTATION_LEFT_RIGHT = 3
        const val ORIENTATION_RIGHT_LEFT = 4
    }
}
