/*
 * Reads the filter list from the remote config key "tt_filters", parses it with Moshi into Filter
 * objects, gives each one a TypeFilter by matching its id against the enum's typeName, and sorts
 * the result with MultiTypeComparator.
 */
package app.filter.source

import app.ui.MultiTypeComparator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.Filter
import com.quiz.test.`fun`.filter.thisorthat.headshake.choices.data.model.TypeFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class FilterListRepository : LocalDataSource {
    /**
     * Any failure, such as a missing config entry or bad JSON, is printed and returns an empty
     * list. A partial result is never returned.
     */
    override fun getFilters(): List<Filter> {
        var dataFilter = emptyList<Filter>()
        try {
            val jsonStringQuiz = FirebaseRemoteConfig.getInstance().getString("tt_filters")
            val listFilterType =
                Types.newParameterizedType(List::class.java, Filter::class.java)
            val adapter: JsonAdapter<List<Filter>> =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(listFilterType)
            // A JSON literal null parses to null and is treated as an empty list, not as an error.
            val rawFilters = adapter.fromJson(jsonStringQuiz) ?: emptyList()
            val filters = rawFilters.map { filter ->
                val matchedEnum = TypeFilter.entries.find { it.typeName == filter.id }
                // An id with no matching typeName falls back to SAY_GOOD_BYE_1, so every returned
                // filter carries a type.
                filter.copy(typeFilter = matchedEnum ?: TypeFilter.SAY_GOOD_BYE_1)
            }
            // Assigned only after parsing and sorting both succeed, so an exception from the
            // comparator also leaves the empty default.
            dataFilter = filters.sortedWith(MultiTypeComparator(7))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dataFilter
    }
}
