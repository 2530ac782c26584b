/*
 * A two-argument function whose behavior is chosen by type. For types other than 0 and 1 it is
 * shaped as a fold step: it takes a running count and one CoroutineContext element, compares that
 * element with the one under the same key in the SafeCollector receiver's collectContext, and
 * returns the updated count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graph.flow

import collections.NodeMaps
import graph.Node
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class SugiyamaFlowLambda(
    val receiver: Any,
    val type: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    fun compareNode(node: Node) {
        NodeMaps.lookup(node, null)
        throw NullPointerException()
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                val node = p1 as Node
                val node2 = p2 as Node
                compareNode(node)
                throw NullPointerException()
            }

            1 -> {
                val node = p1 as Node
                val node2 = p2 as Node
                compareNode(node)
                throw NullPointerException()
            }

            else -> {
                // The running count from earlier elements; each element that matches the
                // collector's context adds one.
                val count = (p1 as Number).toInt()
                val context = p2 as CoroutineContext.Element

                val expectedKey = context.key
                // Looking up the same key in the collector's collectContext gives the element to
                // compare with, or null when that key is absent there.
                val other = (receiver as SafeCollector<*>).collectContext[expectedKey]
                // Jobs are compared by ancestry rather than identity, so an emission from a scope
                // coroutine nested under the collecting job still matches.
                if (expectedKey == Job) {
                    val otherJob = other as Job?
                    // Skips scope coroutines until the collecting job or any other job is reached
                    var parent: Job? = null
                    var current: Job? = context as Job
                    while (current != null) {
                        // Example: the context job is a ScopeCoroutine whose parent is otherJob;
                        // the first pass moves up to that parent, the second matches and stops.
                        if (current === otherJob || current !is ScopeCoroutine<*>) {
                            parent = current
                            break
                        }
                        current = current.parent
                    }
                    // Throws IllegalStateException when the walk stopped at a different job, or
                    // ran out of parents while otherJob is non-null.
                    check(parent === otherJob) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parent, expected child of $otherJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // With no collector job, the check passes only if every job up the chain is a
                    // scope coroutine, and the count stays unchanged.
                    return if (otherJob != null) count + 1 else count
                } else {
                    // Any other key must map to the very same element instance; a mismatch returns
                    // Int.MIN_VALUE instead of a count.
                    return if (context !== other) {
                        Int.MIN_VALUE
                    } else {
                        count + 1
                    }
                }
            }
        }
    }
}
