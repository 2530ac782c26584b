/*
 * Topics fetcher whose request also carries the shouldRecordObservation flag, which the base
 * buildRequest leaves at the builder's default.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

class ObservedTopicsFetcher(topicsManager: TopicsManager) : TopicsFetcher(topicsManager) {
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
