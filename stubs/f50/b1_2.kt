// f50.b1_2: kotlinx.coroutines.ExecutorCoroutineDispatcherImpl, under the name the decompiled code uses.
package f50

internal typealias b1_2 = kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
