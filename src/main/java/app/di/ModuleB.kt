package app.di

import org.koin.dsl.module

/** The screens' view models. */
object ModuleB {
    val module = module {
    }
}
