// Stand-in for androidx.privacysandbox.ads' TopicsManager under an invented name, which
// app.topics.TopicsFetcher extends (the real class takes its own request and response types).
package topicsapi

import app.topics.TopicList
import app.topics.TopicsRequest

abstract class TopicsApi {
    abstract suspend fun getTopics(request: TopicsRequest): TopicList
}
