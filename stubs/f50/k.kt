// f50.k: kotlinx.coroutines.CancellableContinuation, under the name the decompiled code uses.
package f50

typealias k<T> = kotlinx.coroutines.CancellableContinuation<T>
