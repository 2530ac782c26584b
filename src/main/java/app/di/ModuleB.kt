/*
 * Registers the screens' view models with Koin; each viewModel block builds a new instance per
 * owner.
 */
package app.di

import app.media.selection.CategoryViewModel
import app.media.selection.FilterViewModel
import app.media.selection.GuidelineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.LocalVideosViewModel
import viewmodel.HomeViewModel
import app.onboarding.AdViewModel

/** The screens' view models. */
object ModuleB {
    val module = module {
        // Both get() calls are resolved from the Koin graph by the types of FilterViewModel's
        // constructor parameters.
        viewModel { FilterViewModel(get(), get()) }
        viewModel { GuidelineViewModel() }
        viewModel { CategoryViewModel(get()) }
        viewModel { LocalVideosViewModel() }
        viewModel { HomeViewModel() }
        viewModel { AdViewModel() }
    }
}
