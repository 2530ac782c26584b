package ads.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/** Starts a coroutine in a scope. */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    /** A coroutine dispatcher that runs on the executor (app.dispatch.ExecutorFactory). */
    @JvmStatic
    fun toDispatcher(executor: java.util.concurrent.Executor) = executor.asCoroutineDispatcher()
}

/** Suspends for a while (the guideline's countdown). */
object InterstitialAdProvider {
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
