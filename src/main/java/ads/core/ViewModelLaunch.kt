package ads.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Top-level forms of AppUtils.launchOnIo/launchOnMain/launchInScope for the callers that import them.

/** Runs [c] in the view model's scope on the IO dispatcher; a failure is logged, not thrown. */
fun launchOnIo(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) = AppUtils.launchOnIo(viewModel, c)

/** Runs [c] in the view model's scope on the main thread; a failure is logged, not thrown. */
fun launchOnMain(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) = AppUtils.launchOnMain(viewModel, c)

/** Collects this flow with [block] while [owner] is at least started (ui.LifecycleCollector). */
fun <T> Flow<T>.launchInScope(owner: LifecycleOwner, block: suspend (T) -> Unit) = AppUtils.launchInScope(this, owner, block)
