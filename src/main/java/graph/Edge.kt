/*
 * A directed link whose data-class equality lets Graph skip duplicate edges.
 */
package graph

data class Edge(
    val source: Node,
    val destination: Node
)
