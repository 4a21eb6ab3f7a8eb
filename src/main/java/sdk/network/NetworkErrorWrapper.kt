package sdk.network


import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector


/**
 * Closes the reader held in [reader], if any, ignoring failures while closing.
 */
fun <R> closeReader(reader: Ref.ObjectRef<MultipartReader?>): suspend FlowCollector<R>.(Throwable?) -> Unit = {
    runCatching { reader.element?.close() }
}

/**
 * Sets [flag] when invoked.
 */
fun <R> markFlag(flag: Ref.BooleanRef): suspend FlowCollector<R>.(Throwable?) -> Unit = {
    flag.element = true
}

/**
 * Rethrows [ApolloException] failures as they are and wraps any other failure in [ApolloNetworkException].
 */
fun <R> wrapNetworkException(): suspend FlowCollector<R>.(Throwable) -> Unit = {
    throw if (it is ApolloException) it
    else ApolloNetworkException("Failed to parse GraphQL http network response", it)
}
