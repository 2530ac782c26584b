package app.data.di

import org.koin.dsl.module

/** Repositories and data sources. */
object ModuleC {
    val module = module {
    }
}
