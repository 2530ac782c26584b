/*
 * Holds topics that compare without regard to order: equality needs equal sizes and equal element
 * sets. So [x, y] equals [y, x], and [x, x, y] equals [x, y, y] because duplicates are not
 * counted.
 */
package app.topics

import java.util.Objects

class TopicList(val topics: List<TopicInfo>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicList) {
            return false
        }
        return if (topics.size != other.topics.size) {
            false
        } else HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        // Order-free like equals.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
