package com.pl.library.sso.core.domain.storage

/** Moves the value held in one store into another; false when there was nothing to move or it was not kept. */
interface DataTransfer<T> {
    fun transfer(): Boolean
}
