// b20.CoroutineContext: kotlin.coroutines.CoroutineContext, under the name the decompiled code uses.
package b20

typealias CoroutineContext = kotlin.coroutines.CoroutineContext
