package com.pl.library.sso.core.data.storage

import com.pl.library.sso.core.domain.storage.DataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A value held for the life of the process; its flow gives the current value to observers. */
open class MemoryCache<T> : DataStore<T> {
    private val state = MutableStateFlow<T?>(null)

    val flow: StateFlow<T?> get() = state

    override fun store(data: T): Boolean {
        state.value = data
        return true
    }

    override fun get(): T? = state.value

    override fun clear(): Boolean {
        state.value = null
        return true
    }
}
