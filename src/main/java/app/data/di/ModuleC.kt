/*
 * Binds the filter list and the trending categories to their interfaces as Koin singletons, so
 * every injection shares one instance.
 */
package app.data.di

import app.filter.source.DataSource
import app.filter.source.FilterListRepository
import app.filter.source.LocalDataSource
import app.filter.source.TrendingCategoryRepository
import org.koin.dsl.module

/** Repositories and data sources. */
object ModuleC {
    val module = module {
        single<LocalDataSource> { FilterListRepository() }
        single<DataSource> { TrendingCategoryRepository() }
    }
}
