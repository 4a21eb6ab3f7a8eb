// qq.MutableStateFlow: kotlinx.coroutines.flow.MutableStateFlow (the interface and its factory
// function), under the name the decompiled code uses.
package qq

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

fun <T> MutableStateFlow(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
