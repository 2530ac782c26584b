package app.dispatch

import components.ComponentFactory
import components.QualifiedKey
import coroutines.Dispatcher
import qualifiers.BackgroundExecutor
import qualifiers.BlockingExecutor
import qualifiers.LightweightExecutor
import qualifiers.UiExecutor
import registry.ComponentContainer
import ads.core.CoroutineLauncher
import java.util.concurrent.Executor

/**
 * Component factory that provides coroutine [Dispatcher]s
 * backed by specific [Executor]s registered with the DI container.
 *
 * Behaviour is selected via [kind]:
 * - [TYPE_PRIMARY] → BlockingExecutor
 * - [TYPE_SECONDARY] → LightweightExecutor
 * - [TYPE_TERTIARY] → BackgroundExecutor
 * - [TYPE_QUATERNARY] → UiExecutor
 */
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory {

    /**
     * Any kind other than TYPE_PRIMARY, TYPE_SECONDARY or TYPE_TERTIARY reaches the else branch,
     * so TYPE_QUATERNARY and any unknown value both resolve the UiExecutor binding.
     */
    fun createExecutor(container: ComponentContainer): Dispatcher {
        return when (kind) {
            TYPE_PRIMARY -> {
                // The key pairs a qualifier annotation with Executor, so each branch reads a
                // distinct binding of the same type; the cast assumes the container registered an
                // Executor under that key.
                val executor = container.get(
                    QualifiedKey(BlockingExecutor::class.java, Executor::class.java)
                ) as Executor
                CoroutineLauncher.toDispatcher(executor)
            }
            TYPE_SECONDARY -> {
                val executor = container.get(
                    QualifiedKey(LightweightExecutor::class.java, Executor::class.java)
                ) as Executor
                CoroutineLauncher.toDispatcher(executor)
            }
            TYPE_TERTIARY -> {
                val executor = container.get(
                    QualifiedKey(BackgroundExecutor::class.java, Executor::class.java)
                ) as Executor
                CoroutineLauncher.toDispatcher(executor)
            }
            else -> {
                val executor = container.get(
                    QualifiedKey(UiExecutor::class.java, Executor::class.java)
                ) as Executor
                CoroutineLauncher.toDispatcher(executor)
            }
        }
    }

    /**
     * The dispatcher kind is fixed by the constructor argument, so one instance always yields the
     * same executor binding.
     */
    override fun provide(container: ComponentContainer): Any? {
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

        /* ---- dispatch kind constants ---- */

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
