/*
 * Holds a value that may be null; hasValue reports whether one is present.
 */
package com.pl.library.cms.base.model

class Optional<Type>(val value: Type? = null) {
    fun hasValue() = value != null

    companion object {
        fun <Type> empty() = Optional<Type>()
        fun <Type> of(value: Type) = Optional(value)
    }
}
