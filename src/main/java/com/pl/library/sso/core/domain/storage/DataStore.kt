package com.pl.library.sso.core.domain.storage

/** One stored value: store answers whether it was kept, get gives null when nothing is held. */
interface DataStore<T> {
    fun store(data: T): Boolean
    fun get(): T?
    fun clear(): Boolean
}
