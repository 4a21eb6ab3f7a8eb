package sdk.network

import i50.k

import kotlin.jvm.internal.Ref

import app.wrapper2.a_2
import app.wrapper2.b_2

/**
 * Closes the reader held in [reader], if any, ignoring failures while closing.
 */
fun <R> closeReader(reader: Ref.ObjectRef<MultipartReader?>): suspend k<R>.(Throwable?) -> Unit = {
    runCatching { reader.element?.close() }
}

/**
 * Sets [flag] when invoked.
 */
fun <R> markFlag(flag: Ref.BooleanRef): suspend k<R>.(Throwable?) -> Unit = {
    flag.element = true
}

/**
 * Rethrows [b_2] failures as they are and wraps any other failure in [a_2].
 */
fun <R> wrapNetworkException(): suspend k<R>.(Throwable) -> Unit = {
    throw if (it is b_2) it
    else a_2("Failed to parse GraphQL http network response", it)
}
