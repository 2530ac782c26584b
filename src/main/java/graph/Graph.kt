/*
 * Holds a directed graph as two lists: nodes in insertion order, and edges. Adding an edge first
 * adds both of its endpoints. Both lists reject duplicates by equals, so the Node and Edge data
 * classes decide what counts as the same. Each neighbour query scans every edge on each call.
 */
package graph

class Graph {
    val nodes = mutableListOf<Node>()
    val edges = mutableListOf<Edge>()

    fun addEdge(source: Node, destination: Node) {
        val edge = Edge(source, destination)
        // Add both nodes if they are not in the graph yet
        addNode(source)
        addNode(destination)

        if (!edges.contains(edge)) {
            edges.add(edge)
        }
    }
    fun addNode(node: Node) {
        if (!nodes.contains(node)) {
            nodes.add(node)
        }
    }

    /**
     * Negative positions fail with IllegalArgumentException, and positions past the end fail with
     * IndexOutOfBoundsException.
     */
    fun getNode(position: Int): Node {
        require(position >= 0) { "position can't be negative" }
        val size = nodes.size
        if (position >= size) {
            throw IndexOutOfBoundsException("Position: $position, Size: $size")
        }
        return nodes.get(position)
    }

    fun hasOutgoingEdges(node: Node): Boolean {
        return edges.any { it.source == node }
    }
    fun getPredecessors(node: Node): ArrayList<Node> {
        // Predecessors are the sources of the edges that end at node, in edge insertion order.
        return edges.filter { it.destination == node }.map { it.source } as ArrayList<Node>
    }

    fun getSuccessors(node: Node): ArrayList<Node> {
        return edges.filter { it.source == node }.map { it.destination } as ArrayList<Node>
    }

    /**
     * Exposes the same backing list through a read-only type, not a copy, so later additions show
     * through.
     */
    val nodeList: List<Node>
        get() = nodes

    val edgeList: List<Edge>
        get() = edges
}
