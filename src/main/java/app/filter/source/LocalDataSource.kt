package app.filter.source

import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter

/** The filters the camera offers. */
interface LocalDataSource {
    fun getFilters(): List<Filter>
}
