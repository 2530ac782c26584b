package app.dispatch

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Component factory that provides coroutine [CoroutineDispatcher]s
 * backed by specific [Executor]s registered with the DI container.
 *
 * Behaviour is selected via [kind]:
 * - [TYPE_PRIMARY] → Blocking
 * - [TYPE_SECONDARY] → Lightweight
 * - [TYPE_TERTIARY] → Background
 * - [TYPE_QUATERNARY] → UiThread
 */
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory<Any?> {

    /**
     * Any kind other than TYPE_PRIMARY, TYPE_SECONDARY or TYPE_TERTIARY reaches the else branch,
     * so TYPE_QUATERNARY and any unknown value both resolve the UiExecutor binding.
     */
    fun createExecutor(container: ComponentContainer): CoroutineDispatcher {
        return when (kind) {
            TYPE_PRIMARY -> {
                // The key pairs a qualifier annotation with Executor, so each branch reads a
                // distinct binding of the same type.
                container.get(
                    Qualified(Blocking::class.java, Executor::class.java)
                ).asCoroutineDispatcher()
            }
            TYPE_SECONDARY -> {
                container.get(
                    Qualified(Lightweight::class.java, Executor::class.java)
                ).asCoroutineDispatcher()
            }
            TYPE_TERTIARY -> {
                container.get(
                    Qualified(Background::class.java, Executor::class.java)
                ).asCoroutineDispatcher()
            }
            else -> {
                container.get(
                    Qualified(UiThread::class.java, Executor::class.java)
                ).asCoroutineDispatcher()
            }
        }
    }

    /**
     * The dispatcher kind is fixed by the constructor argument, so one instance always yields the
     * same executor binding.
     */
    override fun create(container: ComponentContainer): Any? {
        return createExecutor(container)
    }

    /**
     * The four shared instances cover every kind; building another ExecutorFactory with a value
     * outside 0..3 behaves like quaternaryInstance.
     */
    companion object {
        /** Factory for a coroutine dispatcher backed by a BlockingExecutor. */
        @JvmField
        val primaryInstance = ExecutorFactory(TYPE_PRIMARY)

        /** Factory for a coroutine dispatcher backed by a LightweightExecutor. */
        @JvmField
        val secondaryInstance = ExecutorFactory(TYPE_SECONDARY)

        /** Factory for a coroutine dispatcher backed by a BackgroundExecutor. */
        @JvmField
        val tertiaryInstance = ExecutorFactory(TYPE_TERTIARY)

        /** Factory for a coroutine dispatcher backed by a UiExecutor. */
        @JvmField
        val quaternaryInstance = ExecutorFactory(TYPE_QUATERNARY)

        private const val TYPE_PRIMARY = 0
        /**
         * These values only need to be distinct; createExecutor matches on them, and anything
         * unmatched falls back to the UiExecutor branch.
         */
        private const val TYPE_SECONDARY = 1
        private const val TYPE_TERTIARY = 2
        private const val TYPE_QUATERNARY = 3
    }
}
