// i50.k: kotlinx.coroutines' FlowCollector, under the name the decompiled Kotlin uses (sdk.network's
// completion and catch blocks of Apollo's multipart flow take it as their receiver).
package i50

typealias k<T> = kotlinx.coroutines.flow.FlowCollector<T>
