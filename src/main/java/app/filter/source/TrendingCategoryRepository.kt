package app.filter.source

import cache.TenorCache
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import json.AdapterFactory

class TrendingCategoryRepository : EmojiRatingHost {
    /**
     * Returns an empty list when the cached JSON is missing, malformed or parses to null.
     * Exceptions are only printed.
     */
    override fun getTrendingCategories(): List<Category> {
        var categories = emptyList<Category>()
        try {
            val json = TenorCache(12).getString("trending_videos")
            val type = Types.newParameterizedType(List::class.java, Category::class.java)
            categories =
                Moshi.Builder().add(AdapterFactory(6)).build()
                    .adapter<List<Category>>(type).fromJson(json) ?: categories
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return categories

    }
}
