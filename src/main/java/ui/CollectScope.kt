package ui

import kotlinx.coroutines.flow.Flow

// =============================================================================
// 【代码结构】
// 类 CollectScope → 收集 flow 的包装，把每个值交给 collector 处理
// =============================================================================
internal class CollectScope(
    private val source: Flow<Any?>,
    private val collector: suspend (Any?) -> Unit
) {
    /**
     * LifecycleCollector calls this once per STARTED period, so each period begins a fresh
     * collection of source.
     */
    suspend fun collectAll() = source.collect { collector(it) }
}
