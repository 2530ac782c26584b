// Stand-in for androidx.privacysandbox.ads' Topic (app.topics.TopicInfo in the built app): one
// topic of the platform's answer.
package app.topics

data class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
