/*
 * Fetches topics from the platform TopicsManager as a suspend call and turns the response into a
 * TopicList. fetchTopics builds the platform request through the overridable buildRequest. It then
 * suspends until the manager reports through ContinuationOutcomeAdapter, and copies each topic's
 * taxonomy version, model version and id into a TopicInfo.
 */
package app.topics

import adapters.ContinuationOutcomeAdapter
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import topicsapi.TopicsApi

abstract class TopicsFetcher(private val topicsManager: TopicsManager) : TopicsApi() {
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }

    suspend fun fetchTopics(request: TopicsRequest): TopicList {
        val apiRequest = buildRequest(request)
        // This executor runs the outcome callback directly, on whatever thread the manager
        // delivers it.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(apiRequest, Executor { it.run() }, ContinuationOutcomeAdapter(continuation))
        }

        return TopicList(response.topics.map { topic ->
            TopicInfo(
                topic.taxonomyVersion,
                topic.modelVersion,
                topic.topicId
            )
        })
    }

    override suspend fun getTopics(request: TopicsRequest): TopicList {
        return fetchTopics(request)
    }
}
