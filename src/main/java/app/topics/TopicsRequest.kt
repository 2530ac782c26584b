/*
 * Value type for a topics request that holds the ads SDK name and whether to record the
 * observation, with equality and hash taken over both fields.
 */
package app.topics

class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        if (adsSdkName != other.adsSdkName) return false
        if (shouldRecordObservation != other.shouldRecordObservation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        // Mixes both fields into the hash, as equals does, so two requests that differ only in the
        // flag still hash apart.
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: " +
                "adsSdkName=$adsSdkName, " +
                "shouldRecordObservation=$shouldRecordObservation"
    }
}
