/*
 * Builds a view model lazily for a fragment from a fixed switch id. Each branch takes the store
 * from storeProducer and the extras from extrasProducer, or from the fragment's default extras
 * when that producer is null, then asks Koin's resolveViewModel for one class in the fragment's
 * Koin scope. The constructor takes untyped values, and the casts happen only when invoke runs.
 * Wrong types therefore fail at the first access of the lazy property, not at construction.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.media.selection.FilterViewModel
import app.media.selection.GuidelineViewModel
import app.media.selection.MediaViewModel
import app.media.selection.SoundsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves, through Koin, the view model that switchId selects for the owning fragment.
class ViewModelCreator(
    private val owner: Any?, 
    private val qualifier: Any?, 
    private val storeProducer: Any?, 
    private val extrasProducer: Any?, 
    private val parameters: Any?, 
    private val switchId: Int) : Function0<ViewModel?> {
    /**
     * Runs once per lazy delegate. Resolving goes through the given store, so a model already held
     * there is returned instead of a new one.
     */
    override fun invoke(): ViewModel? {
        // The ids map as follows: 0 and 1 give AdViewModel, 2 SoundsViewModel, 5 MediaViewModel, 8
        // GuidelineViewModel, and 3, 4, 6, 7, 9, 10 and any other value give FilterViewModel. For
        // example, OnboardingAdFragment passes 0 and gets AdViewModel.
        return when(switchId) {
            // owner must be a Fragment, or this cast throws; the fragment supplies both the
            // fallback extras and the Koin scope.
            0-> {	var w = owner as Fragment
            // storeProducer must be a non-null Function0 whose owner's store holds the model.
            // Which store that is decides what the model is shared with.
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            // Passing null for extrasProducer, as OnboardingAdFragment does, falls back to the
            // fragment's defaultViewModelCreationExtras.
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            // Null qualifier and parameters select the unqualified definition with no extra
            // constructor arguments.
            resolveViewModel(AdViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            // The same as branch 0; it resolves AdViewModel.
            1-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(AdViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            // This branch resolves SoundsViewModel through the same steps.
            2-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(SoundsViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            // This branch resolves FilterViewModel, as do branches 4, 6, 7, 9, 10 and the else
            // branch.
            3-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            4-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            // This branch resolves MediaViewModel.
            5-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(MediaViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            6-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            7-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            // This branch resolves GuidelineViewModel.
            8-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(GuidelineViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            9-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            10-> {	var w = owner as Fragment
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
            else-> {	var w = owner as Fragment
            // An id outside 0 to 10, negative ones included, reaches here and resolves
            // FilterViewModel.
            val viewModelStore = (storeProducer as kotlin.jvm.functions.Function0<ViewModelStoreOwner>)().viewModelStore
            val extras = (extrasProducer as kotlin.jvm.functions.Function0<CreationExtras>?)?.invoke() ?: w.defaultViewModelCreationExtras
            resolveViewModel(FilterViewModel::class, viewModelStore, extras = extras, qualifier = qualifier as Qualifier?, scope = w.getKoinScope(), parameters = parameters as ParametersDefinition?)
            }
        }
    }
}
