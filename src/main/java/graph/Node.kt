/*
 * A graph vertex whose equality uses only id and data, so changing its position or size never
 * changes its identity.
 */
package graph

import geometry.Position
import geometry.Size

data class Node(val id: Int, val data: Any) {
    val position = Position()
    val size = Size(0, 0)

    /**
     * Copies the coordinates into this node's own Position rather than replacing the object.
     */
    fun updatePosition(position: Position) {
        this.position.apply {
            x = position.x
            y = position.y
        }
    }
}
