package ads.core

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.LifecycleCollector

// Moved out of AppUtils, where they were member extensions that callers invoked as
// AppUtils.launchOnIo(viewModel, block): top-level, they take the view model first.

/** Runs [c] in the view model's scope on the IO dispatcher; a failure is logged, not thrown. */
fun launchOnIo(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) {
    val handler = CoroutineExceptionHandler { _, e -> Log.e("AppUtils", "launchOnIo", e) }
    viewModel.viewModelScope.launch(Dispatchers.IO + handler, block = c)
}

/** Runs [c] in the view model's scope on the main thread; a failure is logged, not thrown. */
fun launchOnMain(viewModel: ViewModel, c: suspend CoroutineScope.() -> Unit) {
    val handler = CoroutineExceptionHandler { _, e -> Log.e("AppUtils", "launchOnMain", e) }
    viewModel.viewModelScope.launch(Dispatchers.Main + handler, block = c)
}

/** Collects this flow with [block] while [owner] is at least started (ui.LifecycleCollector). */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.launchInScope(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    val flow = this as Flow<Any?>
    owner.lifecycleScope.launch { LifecycleCollector(owner, flow, block as suspend (Any?) -> Unit).collect() }
}
