// Stand-in for GraphView's BuchheimWalkerConfiguration (dev.bandb.graphview, not served), under the
// name the code uses: spacing of the tree and, in leafHeight, the orientation (3 left-right, 4 right-left).
package treelayout

class TreeLayoutConfig() {
    var levelHeight = 0
    var subtreeSeparation = 0
    var siblingSeparation = 0
    var leafHeight = ORIENTATION_LEFT_RIGHT

    constructor(from: TreeLayoutConfig) : this() {
        levelHeight = from.levelHeight
        subtreeSeparation = from.subtreeSeparation
        siblingSeparation = from.siblingSeparation
        leafHeight = from.leafHeight
    }

    companion object {
        const val ORIENTATION_LEFT_RIGHT = 3
        const val ORIENTATION_RIGHT_LEFT = 4
    }
}
