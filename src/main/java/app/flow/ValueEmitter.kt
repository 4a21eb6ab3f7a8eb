package app.flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest value and hands each new one to its collectors.
 */
class ValueEmitter<T>(initial: T) {
    private val flow = MutableStateFlow(initial)

    val value: T
        get() = flow.value

    suspend fun emit(value: T) = flow.emit(value)

    fun asFlow(): StateFlow<T> = flow.asStateFlow()
}
