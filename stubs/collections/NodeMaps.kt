// Stand-in for GraphView's Sugiyama node-data lookup under an invented name, used only by the library-copy kinds 0/1 of
// app.graph.flow.SugiyamaFlowLambda (bodies lost; no app job reaches them): the member it names, nothing more.
package collections

import graph.Node

object NodeMaps {
    private val nodeData = HashMap<Node, Any>()

    /** The layout data kept for [node], or [default] when there is none. */
    fun lookup(node: Node, default: Any?): Any? = nodeData[node] ?: default
}
