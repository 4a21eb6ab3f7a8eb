/*
 * Wraps a flow collector: each emitted value, null included, runs onMatch when the predicate
 * accepts it, then always reaches the delegate.
 */
package app.filter

import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector<T>(
    private val delegate: FlowCollector<T?>,
    private val predicate: suspend (value: T?) -> Boolean,
    private val onMatch: suspend T?.() -> Unit
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if(predicate.invoke(value)) onMatch.invoke(value)

        delegate.emit(value)
    }
}
