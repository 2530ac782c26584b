package app.filter.source

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class TrendingCategoryRepository : DataSource {
    /**
     * Returns an empty list when the config JSON is missing, malformed or parses to null.
     * Exceptions are only printed.
     */
    override fun getTrendingCategories(): List<Category> {
        var categories = emptyList<Category>()
        try {
            val json = FirebaseRemoteConfig.getInstance().getString("trending_videos")
            val type = Types.newParameterizedType(List::class.java, Category::class.java)
            categories =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<Category>>(type).fromJson(json) ?: categories
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return categories

    }

    /** The sound picker's list, from remote config like the categories; empty on any failure. */
    override fun getSounds(): List<Sound> {
        var sounds = emptyList<Sound>()
        try {
            val json = FirebaseRemoteConfig.getInstance().getString("sounds")
            val type = Types.newParameterizedType(List::class.java, Sound::class.java)
            sounds = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter<List<Sound>>(type).fromJson(json) ?: sounds
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sounds
    }
}
