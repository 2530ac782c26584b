package app.filter.source

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Category
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Sound

/** Remote data: the trending categories with their videos, and the sounds to record with. */
interface DataSource {
    fun getTrendingCategories(): List<Category>

    fun getSounds(): List<Sound>
}
