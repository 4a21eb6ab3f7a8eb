package app.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that hands each value of [source] to [action] before passing it on (kotlinx's onEach
 * under the merged name the view models use); [kind] is the merged operator's index, 6 the only
 * one they build.
 */
class ActionFlow<T>(
    val kind: Int,
    private val source: Flow<T>,
    private val action: FlowCollector<T>,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect { value ->
            action.emit(value)
            collector.emit(value)
        }
    }
}
